/*
 * Shows the menu's dialogs. Feedback, RatePopup and ShareAndReward each show a dialog fragment
 * through the support FragmentManager, so their context must be a FragmentActivity. purchaseFinish
 * instead builds a plain framework AlertDialog from a custom layout to report a purchase result.
 */
package com.dallevio.mainmenu;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dallevio.mainmenu.fragments.FeedbackDialogFragment;
import com.dallevio.mainmenu.fragments.RateusDialogFragment;
import com.dallevio.mainmenu.fragments.ShareDialogFragment;

public class Popup {

    private static final String TAG = "QuickConverter";
    private static Activity contextPopup;
    private static Context contextFull;
    private static View viewPop;
    private static AlertDialog alertDialog;

    //// feedback
    public static void Feedback(Context context, CoordinatorLayout coordinatorLayout) {

        FragmentManager fm;
        FeedbackDialogFragment fragment = new FeedbackDialogFragment();

        // The cast throws ClassCastException for any context that is not a FragmentActivity, such
        // as an application context.
        fm = ((FragmentActivity) context).getSupportFragmentManager();
        fragment.setCoordinatorLayout(coordinatorLayout);

        FeedbackDialogFragment.newInstance().show(fm, "feedbak dialog");

    }


    //// Rate popup
    public static void RatePopup(Context context) {

        FragmentManager fm;
        fm = ((FragmentActivity) context).getSupportFragmentManager();

        // The tag names the fragment inside the FragmentManager, so it can be looked up later with
        // findFragmentByTag.
        RateusDialogFragment.newInstance().show(fm, "rateus dialog");

    }

    //// Share and reward popup
    public static void ShareAndReward(Context context, Activity activity) {

        FragmentManager fm;
        ShareDialogFragment fragment = new ShareDialogFragment();
        fragment.setActivity(activity);
        fm = ((FragmentActivity) context).getSupportFragmentManager();
        fragment.setContext(context);

        ShareDialogFragment.newInstance().show(fm, "share dialog");

    }

    /**
     * Returns the shown dialog, or null if building or showing it threw. With isSuccess true only
     * the content text changes and the title keeps the layout's text; with false the title becomes
     * the error title and the content is msgError exactly as given.
     */
    public static android.app.AlertDialog purchaseFinish(Context context, boolean isSuccess, String msgError) {
        android.app.AlertDialog alert = null;
        try {

            SharedPreferences sharedPrefs = context.getSharedPreferences(
                    context.getString(R.string.preferences_name), Context.MODE_PRIVATE);

            final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);

            LayoutInflater inflater = (LayoutInflater) context.getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);

            // Not cancelable, so back presses and outside taps leave it open and btnDone is the
            // only way to close it.
            builder.setCancelable(false);

            View layout = inflater.inflate(R.layout.pop_up_purchase_finish, null);

            TextView txtTittleImg = layout.findViewById(R.id.txtTittleImg);
            TextView txtContentPurchase = layout.findViewById(R.id.txtContentPurchase);

            if (isSuccess) {
                txtContentPurchase.setText(context.getString(R.string.content_purchse_finish_success));
            } else {
                txtTittleImg.setText(context.getString(R.string.title_purchse_finish_error));
                txtContentPurchase.setText(msgError);
            }

            Button btnDone = layout.findViewById(R.id.btnDone);

            builder.setView(layout);

            builder.create();
            // show creates and displays the dialog and returns it; that instance is the one the
            // done button dismisses and the one returned.
            android.app.AlertDialog dialog = builder.show();
            alert = dialog;

            //set Background transparent
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            //// click to close the dialog
            // The listener needs the dialog instance, so it can only be attached after show
            // returns.
            btnDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialog.dismiss();
                }
            });

        } catch (Exception ex) {
            // Any exception, including one raised after show, yields null, so a null result does
            // not prove that no dialog is on screen.
            alert = null;
        }

        return alert;
    }

}
