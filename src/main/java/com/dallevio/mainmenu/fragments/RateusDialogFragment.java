/*
 * Inflates a two-button rating prompt. The rate button records the rating flag in the app's
 * private preferences and hands the package name and store URL prefix to
 * ModuleMenuUtilities.goToLinks; the later button only closes the dialog.
 */
package com.dallevio.mainmenu.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.dallevio.mainmenu.ModuleMenuUtilities;
import com.dallevio.mainmenu.R;

/**
 * Rate dialog: "rate" opens the app's store page and stores that the user rated; "later" closes.
 */
public class RateusDialogFragment extends DialogFragment {

    public static RateusDialogFragment newInstance() {
        return new RateusDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_rate_us, container, false);
        view.findViewById(R.id.btnRate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit writes synchronously before the link opens, so the flag is stored even if
                // the user leaves the store without rating.
                getActivity().getSharedPreferences(getString(R.string.preferences_name), Context.MODE_PRIVATE).edit()
                        .putBoolean(getString(R.string.preferences_rate), true).commit();
                ModuleMenuUtilities.goToLinks(getActivity(), getActivity().getPackageName(), "https://play.google.com/store/apps/details?id=");
                dismiss();
            }
        });
        view.findViewById(R.id.btnLater).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is written here, so the rating flag keeps its earlier value.
                dismiss();
            }
        });
        return view;
    }
}
