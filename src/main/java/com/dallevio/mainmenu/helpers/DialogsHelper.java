/*
 * Holds one cancelable spinner dialog per activity, shown or hidden through showLoading and
 * hideLoading. A static helper shows a long snackbar with a given background colour.
 */
package com.dallevio.mainmenu.helpers;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

/**
 * The loading dialog of an activity, and the snackbars.
 */
public class DialogsHelper {

    public Dialog settingsDialog;

    public DialogsHelper(Activity activity) {
        settingsDialog = new Dialog(activity);
        settingsDialog.setContentView(new ProgressBar(activity));
        // The transparent background leaves only the ProgressBar visible; setCancelable lets the
        // back button close it.
        settingsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        settingsDialog.setCancelable(true);
    }

    public void showLoading(boolean show) {
        // Checking isShowing makes repeated calls harmless: two showLoading(true) calls show the
        // dialog once.
        if (show && !settingsDialog.isShowing())
            settingsDialog.show();
        else if (!show)
            hideLoading();
    }

    public void hideLoading() {
        if (settingsDialog.isShowing())
            settingsDialog.dismiss();
    }

    public static void showSnackBar(CoordinatorLayout coordinatorLayout, String text, int color) {
        Snackbar snackbar = Snackbar.make(coordinatorLayout, text, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(color);
        snackbar.show();
    }
}
