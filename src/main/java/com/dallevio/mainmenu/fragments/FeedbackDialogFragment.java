/*
 * Inflates the feedback form. On send, it checks the trimmed message, reads the device's
 * ANDROID_ID and passes the email, id, message and stored CoordinatorLayout to
 * ModuleMenuUtilities.SendMailToAPi before closing. The host must call setCoordinatorLayout before
 * the user sends, or null is passed along.
 */
package com.dallevio.mainmenu.fragments;

import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;

import com.dallevio.mainmenu.ModuleMenuUtilities;
import com.dallevio.mainmenu.R;

/**
 * Feedback dialog: an email and a message; a message that is not empty goes to the feedback API.
 */
public class FeedbackDialogFragment extends DialogFragment {

    private CoordinatorLayout coordinatorLayout;

    public static FeedbackDialogFragment newInstance() {
        return new FeedbackDialogFragment();
    }

    public void setCoordinatorLayout(CoordinatorLayout coordinatorLayout) {
        this.coordinatorLayout = coordinatorLayout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_feedback, container, false);
        final EditText edtEmail = view.findViewById(R.id.edtEmail);
        final EditText edtMessage = view.findViewById(R.id.edtMessage);
        view.findViewById(R.id.btnSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = edtMessage.getText().toString().trim();
                // Because the message is trimmed, a whitespace-only message is refused too; the
                // error shows on the field and the dialog stays open. The email is not checked and
                // may go out empty.
                if (message.isEmpty()) {
                    edtMessage.setError(getString(R.string.feedback_empty_message));
                    return;
                }
                String deviceId = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
                ModuleMenuUtilities.SendMailToAPi(getActivity(), edtEmail.getText().toString().trim(), deviceId, coordinatorLayout, message);
                // The dialog closes right after the call, without waiting on any outcome of the
                // send.
                dismiss();
            }
        });
        return view;
    }
}
