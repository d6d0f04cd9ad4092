/*
 * Shows the saved books in a vertical list, and when one is tapped, swaps the list for a
 * BookDetailsFragment placed in the fragment container. process() reads the saved list through
 * Utilities.GetSavedGames, then either builds the adapter or shows the empty view. goBack()
 * finishes the activity when the list is showing. Otherwise it removes the details fragment and
 * calls process() again. The bound views are read by process and goBack, so both are valid only
 * after onCreateView has bound them.
 */
package com.dallevio.apps.utilities.latestbooks.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallevio.apps.utilities.latestbooks.MainActivity;
import com.dallevio.apps.utilities.latestbooks.R;
import com.dallevio.apps.utilities.latestbooks.adapters.SavedBooksRVAdapter;
import com.dallevio.apps.utilities.latestbooks.interfaces.FinishAction;
import com.dallevio.apps.utilities.latestbooks.interfaces.GameClick;
import com.dallevio.apps.utilities.latestbooks.model.BookModel;
import com.dallevio.apps.utilities.latestbooks.model.BookSavedModel;
import com.dallevio.apps.utilities.latestbooks.utilities.Utilities;
import com.dallevio.mainmenu.helpers.SingletonInAppBilling;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the saved books and shows the details of a selected one.
 * Use the {@link SavedFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SavedFragment extends Fragment {

    /**
     * Shown instead of scroll when there are no saved books, or when the adapter reports
     * finish(true).
     */
    @BindView(R.id.linEmpty)
    LinearLayout linEmpty;
    /**
     * Hidden while a details fragment is open; goBack uses this view's visibility to tell which
     * screen is showing.
     */
    @BindView(R.id.rvSavedGames)
    RecyclerView rvSavedGames;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    /**
     * Receives the BookDetailsFragment and is visible only while details are shown.
     */
    @BindView(R.id.fragment)
    FrameLayout fragment;
    @BindView(R.id.adView)
    RelativeLayout adView;
    private OnFragmentInteractionListener mListener;
    /**
     * Replaced by a new instance on each tap of a non-null saved book, even when that instance is
     * then not shown. It stays null until the first such tap.
     */
    private BookDetailsFragment comicDetailsFragment;
    /**
     * Reassigned from storage on each process() call.
     */
    private List<BookSavedModel> bookSavedModelList = new ArrayList<>();

    public SavedFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment. The parameters are not used.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SavedFragment.
     */
    public static SavedFragment newInstance(String param1, String param2) {
        SavedFragment fragment = new SavedFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns null before onCreateView has bound the views.
     */
    public RelativeLayout getAdView() {
        return adView;
    }

    /**
     * Returns null until a saved book has been tapped.
     */
    public BookDetailsFragment getComicDetailsFragment() {
        return comicDetailsFragment;
    }

    /**
     * Visible list means the list screen is showing, so back finishes the host activity. Otherwise
     * the list is restored, the container hidden and the details fragment removed. process() then
     * reloads the list from storage.
     */
    public void goBack() {
        if (rvSavedGames.getVisibility() == View.VISIBLE) {
            getActivity().finish();
        } else {
            rvSavedGames.setVisibility(View.VISIBLE);
            fragment.setVisibility(View.GONE);
            // This branch is reached only after a tap that hid rvSavedGames, and that tap had
            // already set comicDetailsFragment, so it is non-null here.
            getActivity().getSupportFragmentManager().beginTransaction().remove(comicDetailsFragment).commit();
            process();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_saved, container, false);
        // Fills the @BindView fields from view; must run before anything reads them.
        ButterKnife.bind(this, view);
        // Runs after binding because it needs the bound adView.
        Utilities.checkForBigBanner(getActivity(), adView);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public void process() {
        // Shows the loading indicator, which both branches below hide again.
        SingletonInAppBilling.Instance().getDialogsHelper().showLoading(true);

        // Each call re-reads storage, so the adapter built below always gets the current data.
        bookSavedModelList = Utilities.GetSavedGames(getActivity());

        // On an empty list the else branch shows the empty view.
        if (!bookSavedModelList.isEmpty()) {
            linEmpty.setVisibility(View.GONE);
            scroll.setVisibility(View.VISIBLE);
            rvSavedGames.setItemAnimator(new DefaultItemAnimator());
            // GameClick has two overloads. Only the BookSavedModel one acts, so a click reported
            // with a BookModel does nothing.
            SavedBooksRVAdapter rvAdapter = new SavedBooksRVAdapter(bookSavedModelList, new GameClick() {
                @Override
                public void clickGame(BookModel bookModel) {

                }

                @Override
                public void clickGame(BookSavedModel bookSavedModel) {
                    if (bookSavedModel != null) {
                        comicDetailsFragment = new BookDetailsFragment();
                        // A saved book without a description model shows nothing, though
                        // comicDetailsFragment has already been replaced by an unattached
                        // instance.
                        if (bookSavedModel.getBookDescriptionModel() != null) {
                            comicDetailsFragment.setBookDescriptionModel(bookSavedModel.getBookDescriptionModel());
                            comicDetailsFragment.setBookModel(bookSavedModel.getBookModel());
                            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                            // replace puts the details into the container. addToBackStack records
                            // the transaction so it can be popped.
                            ft.replace(R.id.fragment, comicDetailsFragment);
                            ft.addToBackStack(null);
                            ft.commit();

                            ((MainActivity) getActivity()).getTxtTitle().setText(bookSavedModel.getBookDescriptionModel().getNameBook());
                            ((MainActivity) getActivity()).setTitleSaved(bookSavedModel.getBookDescriptionModel().getNameBook());
                            // Showing the container and hiding the list is the state goBack checks
                            // to know that details are open.
                            fragment.setVisibility(View.VISIBLE);

                            rvSavedGames.setVisibility(View.GONE);
                        }
                    }
                }
            },
                    new FinishAction() {
                        @Override
                        public void finish(boolean result) {
                            // true swaps in the empty view, the same as the empty branch below.
                            // false leaves the views unchanged.
                            if (result) {
                                linEmpty.setVisibility(View.VISIBLE);
                                scroll.setVisibility(View.GONE);
                            }
                        }
                    });

            // Vertical and not reversed, so the first saved book is at the top.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false)
                    ;
            rvSavedGames.setLayoutManager(linearLayoutManager);
            // With a fixed size, RecyclerView can skip re-measuring itself when items change.
            rvSavedGames.setHasFixedSize(true);
            // Keeps up to 100 off-screen item views cached before they are recycled.
            rvSavedGames.setItemViewCacheSize(100);
            rvSavedGames.setAdapter(rvAdapter);
            // Nested scrolling is off so the enclosing NestedScrollView does the scrolling.
            rvSavedGames.setNestedScrollingEnabled(false);
            SingletonInAppBilling.Instance().getDialogsHelper().showLoading(false);


        } else {
            // Empty list: the empty view replaces the scroll, and any adapter from an earlier call
            // stays attached but hidden.
            linEmpty.setVisibility(View.VISIBLE);
            scroll.setVisibility(View.GONE);
            SingletonInAppBilling.Instance().getDialogsHelper().showLoading(false);
        }


    }

    /**
     * Optional callback for the hosting activity; it is only used when the
     * activity implements it.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
