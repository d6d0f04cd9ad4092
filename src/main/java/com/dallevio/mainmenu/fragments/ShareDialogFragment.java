/*
 * Inflates a one-button dialog that sends the app's share text plus its store link through the
 * system chooser, then calls shareAndGetRewarded on the activity's MenuModule view and closes.
 */
package com.dallevio.mainmenu.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.dallevio.mainmenu.MenuModule;
import com.dallevio.mainmenu.R;
import com.dallevio.mainmenu.helpers.SingletonInAppBilling;

/**
 * Share-and-reward dialog: shares the app's store link, and the share rewards the user through the
 * drawer's MenuModule.
 */
public class ShareDialogFragment extends DialogFragment {

    private Activity activity;
    private Context context;

    public static ShareDialogFragment newInstance() {
        return new ShareDialogFragment();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share, container, false);
        view.findViewById(R.id.btnShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                // The store link ends in the running app's package name, so the same code serves
                // any app that hosts the dialog.
                share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_app_text)
                        + "\nhttps://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
                // The chooser starts from the hosting activity with FACEBOOK_REQUEST_CODE, so its
                // result arrives in that activity's onActivityResult, not here. The reward call
                // that follows runs right after the chooser opens, without waiting for a share to
                // finish, and needs R.id.menuModule to be a MenuModule in the activity's layout.
                getActivity().startActivityForResult(Intent.createChooser(share, getString(R.string.share_with)),
                        SingletonInAppBilling.Instance().getFACEBOOK_REQUEST_CODE());
                ((MenuModule) getActivity().findViewById(R.id.menuModule)).shareAndGetRewarded();
                dismiss();
            }
        });
        return view;
    }
}
