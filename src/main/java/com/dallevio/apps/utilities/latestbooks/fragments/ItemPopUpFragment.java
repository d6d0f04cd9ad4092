package com.dallevio.apps.utilities.latestbooks.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dallevio.apps.utilities.latestbooks.R;
import com.squareup.picasso.Picasso;

/**
 * Dialog that shows a single image loaded from a URL; tapping the image dismisses it.
 * Use the {@link ItemPopUpFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ItemPopUpFragment extends DialogFragment {
    /**
     * Bundle key for the image URL passed to newInstance.
     */
    private static final String ARG_PARAM1 = "param1";

    private String mParam1;

    @BindView(R.id.imgItem)
    ImageView imgItem;
    Unbinder unbinder;

    private OnFragmentInteractionListener mListener;

    public ItemPopUpFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment ItemPopUpFragment.
     */
    public static ItemPopUpFragment newInstance(String param1) {
        // Arguments are passed in a Bundle rather than a constructor, so the URL survives the
        // fragment being recreated with the empty constructor.
        ItemPopUpFragment fragment = new ItemPopUpFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is only kept when the host implements it; otherwise it stays null and
        // onButtonPressed does nothing.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mParam1 stays null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.popup_item, container, false);
        // Needs a dialog to exist, so this view must be shown as a dialog and not embedded as a
        // plain fragment.
        this.getDialog().getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        // Binding must come before the Picasso call, since imgItem is only set by it.
        unbinder = ButterKnife.bind(this, view);
        // String.valueOf turns a null URL into the text "null", so a missing argument still
        // reaches Picasso as a string.
        Picasso.get().load(String.valueOf(mParam1)).into(imgItem);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; unbinder is only set in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Tapping the image closes the dialog.
     */
    @OnClick(R.id.imgItem)
    public void onViewClicked() {
        dismiss();
    }

    /**
     * Optional callback for the hosting activity; it is only used when the
     * activity implements it.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
