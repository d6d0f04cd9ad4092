/*
 * Builds the home screen, which has two tabs: new releases filtered by a genre spinner, and a
 * top-rated list topped by a three-place podium. onCreateView binds the views and calls
 * setPublishers. setPublishers fills the spinner, and a spinner selection or a refresh runs
 * goSearch, which appends rows through setNewReleasesGamesToList. Checking the top-rated tab runs
 * setTop, which fetches details and then votes for each key into the shared sorted topBooks that
 * feed the adapter and setPodium. Tapping a book opens a details fragment over the hidden scroll,
 * and goBack undoes that.
 */
package com.dallevio.apps.utilities.latestbooks.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.dallevio.apps.utilities.latestbooks.MainActivity;
import com.dallevio.apps.utilities.latestbooks.R;
import com.dallevio.apps.utilities.latestbooks.adapters.BookRVAdapter;
import com.dallevio.apps.utilities.latestbooks.adapters.BookRVDetailsAdapter;
import com.dallevio.apps.utilities.latestbooks.adapters.ItemsFiltersAdapter;
import com.dallevio.apps.utilities.latestbooks.helpers.RoundRectCornerImageView;
import com.dallevio.apps.utilities.latestbooks.interfaces.FilterClick;
import com.dallevio.apps.utilities.latestbooks.interfaces.FinishAction;
import com.dallevio.apps.utilities.latestbooks.interfaces.FinishGetGameByTotalVotes;
import com.dallevio.apps.utilities.latestbooks.interfaces.FinishGetGameDetails;
import com.dallevio.apps.utilities.latestbooks.interfaces.FinishGetGamesList;
import com.dallevio.apps.utilities.latestbooks.interfaces.FinishGetPlatforms;
import com.dallevio.apps.utilities.latestbooks.interfaces.FinishGetVotes;
import com.dallevio.apps.utilities.latestbooks.interfaces.GameClick;
import com.dallevio.apps.utilities.latestbooks.model.BookDescriptionModel;
import com.dallevio.apps.utilities.latestbooks.model.BookModel;
import com.dallevio.apps.utilities.latestbooks.model.BookSavedModel;
import com.dallevio.apps.utilities.latestbooks.model.FilterModel;
import com.dallevio.apps.utilities.latestbooks.model.GetBooks;
import com.dallevio.apps.utilities.latestbooks.model.GetFilters;
import com.dallevio.apps.utilities.latestbooks.model.TotalVoteBookModel;
import com.dallevio.apps.utilities.latestbooks.utilities.Utilities;
import com.dallevio.mainmenu.ModuleMenuUtilities;
import com.dallevio.mainmenu.helpers.FirebaseHelper;
import com.dallevio.mainmenu.helpers.SingletonInAppBilling;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The fragment is its own SwipyRefreshLayout listener, so a pull from either edge of the layout
 * reaches onRefresh.
 */
public class HomeFragment extends Fragment implements SwipyRefreshLayout.OnRefreshListener {

    /**
     * Host activity seen as the interaction listener. It is set in onAttach only when the context
     * implements the interface and cleared in onDetach, so it may be null at any time.
     */
    private OnFragmentInteractionListener mListener;

    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * Creates a new instance of this fragment; the parameters are not used.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        // An empty Bundle is still set, so getArguments() returns a non-null bundle even though
        // both parameters are ignored.
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    Unbinder unbinder;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.rvNewReleases)
    RecyclerView rvNewReleases;
    @BindView(R.id.radioNewReleases)
    RadioButton radioNewReleases;
    @BindView(R.id.linNewReleases)
    LinearLayout linNewReleases;
    @BindView(R.id.spinnerPlatform)
    Spinner spinnerPlatform;
    @BindView(R.id.adView)
    RelativeLayout adView;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.fragmentDetails)
    FrameLayout fragmentDetails;
    @BindView(R.id.swipyRefresh)
    SwipyRefreshLayout swipyRefresh;
    @BindView(R.id.linEmpty)
    LinearLayout linEmpty;
    /**
     * Adapter for the new-release list. It is created on the first non-empty result and then
     * reused, so later pages append to its list.
     */
    BookRVAdapter newReleasesAdapter;
    @BindView(R.id.radioTopRated)
    RadioButton radioTopRated;
    @BindView(R.id.linTopRate)
    LinearLayout linTopRate;
    @BindView(R.id.rvTopGames)
    RecyclerView rvTopGames;
    @BindView(R.id.relPlace1)
    RelativeLayout relPlace1;
    @BindView(R.id.imgPlace1)
    RoundRectCornerImageView imgPlace1;
    @BindView(R.id.txtName1)
    TextView txtName1;
    @BindView(R.id.txtAuthor1)
    TextView txtAuthor1;
    @BindView(R.id.txtTotalVotes1)
    TextView txtTotalVotes1;
    @BindView(R.id.relPlace2)
    RelativeLayout relPlace2;
    @BindView(R.id.imgPlace2)
    RoundRectCornerImageView imgPlace2;
    @BindView(R.id.txtName2)
    TextView txtName2;
    @BindView(R.id.txtAuthor2)
    TextView txtAuthor2;
    @BindView(R.id.txtTotalVotes2)
    TextView txtTotalVotes2;
    @BindView(R.id.relPlace3)
    RelativeLayout relPlace3;
    @BindView(R.id.imgPlace3)
    RoundRectCornerImageView imgPlace3;
    @BindView(R.id.txtName3)
    TextView txtName3;
    @BindView(R.id.txtAuthor3)
    TextView txtAuthor3;
    @BindView(R.id.txtTotalVotes3)
    TextView txtTotalVotes3;
    @BindView(R.id.relContent1)
    RelativeLayout relContent1;
    @BindView(R.id.relContent2)
    RelativeLayout relContent2;
    @BindView(R.id.relContent3)
    RelativeLayout relContent3;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ModuleMenuUtilities.ChangeLanguage(getActivity());

        // Binding must happen before any view field is used. Every listener and adapter set below
        // relies on the bound fields.
        unbinder = ButterKnife.bind(this, view);

        Utilities.checkForBigBanner(getActivity(), adView);

        // The list must be dragged a distance of 50 before onRefresh fires.
        swipyRefresh.setDistanceToTriggerSync(50);
        swipyRefresh.setOnRefreshListener(this);


        // Switching to new releases only changes visibility and keeps its loaded rows. The
        // top-rated tab is rebuilt each time it is checked.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioNewReleases:
                        linNewReleases.setVisibility(View.VISIBLE);
                        linTopRate.setVisibility(View.GONE);
                        break;
                    case R.id.radioTopRated:
                        linNewReleases.setVisibility(View.GONE);
                        linTopRate.setVisibility(View.VISIBLE);
                        // Each check starts the top list again from its first page.
                        SingletonInAppBilling.setLastTopId(0);
                        topBooks=new ArrayList<>();
                        setTop();
                        break;
                }
            }
        });

        // Filters are requested once when the view is created. The new-release search starts only
        // from a spinner selection or from a refresh, never directly here.
        setPublishers();

        spinnerPlatform.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selections made before filters are loaded are ignored, since the position could
                // not be mapped to a filter.
                if (filters != null && filters.size() > 0) {

                    // Position 0 is the "all" entry that setPublishers prepends, so it maps to the
                    // fixed key. Any other position uses the filter's name: for example, " Science
                    // Fiction " becomes "science-fiction".
                    if (position == 0) {
                        filterPlatformSelected = "all";
                    } else {
                        filterPlatformSelected = filters.get(position).getName().trim().toLowerCase().replace(" ", "-");
                    }
                    // Every selection clears the list and starts again from the first page.
                    goSearch(true);

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        return view;

    }

    /**
     * Filter key sent to the search. It starts as "all" so the default matches the prepended
     * spinner entry.
     */
    private String filterPlatformSelected = "all";
    /**
     * Books for the top-rated tab, kept sorted by net votes (likes minus dislikes). The list is
     * shared by reference with the top-list adapter and read by the podium.
     */
    List<BookDescriptionModel> topBooks=new ArrayList<>();
    /**
     * Spinner entries, with the "all" entry at index 0. The field is null until setPublishers
     * succeeds, and onRefresh checks that to decide whether to restart the activity.
     */
    List<FilterModel> filters;
    /**
     * Lets the very first search skip the interstitial counter.
     */
    boolean firstSearch = true;
    /**
     * Fetches the full details for a tapped row by its Firebase key and then opens them. A failed
     * fetch reports no connection instead.
     */
    final void clickInGame(final BookModel book) {
        GetBooks.GetGamesDetailsById(book.getKeyFirebase(), new FinishGetGameDetails() {
            @Override
            public void GetGameDetails(boolean finish, BookDescriptionModel book2) {
                if (finish) {

                    setGameToFragment(book, book2);
                } else {
                    noInternet();
                }
            }
        });
    }

    /**
     * Runs the filtered new-release query. With clear set, it resets the stored last new-release
     * id to 0 and empties the adapter before the request; without it, the existing rows stay and
     * results are appended.
     */
    private void goSearch(boolean clear) {

        // Every search after the first goes through the interstitial counter.
        if (!firstSearch)
            Utilities.AddInterstitialWithCount(getActivity());
        firstSearch = false;

        if (clear) {
            SingletonInAppBilling.Instance().setLastNewReleaseId(0);
            if (newReleasesAdapter != null)
                newReleasesAdapter.setBooksModelList(new ArrayList<BookModel>());
        }


        // filterPlatformSelected is either "all" or a hyphenated name, so it is empty only when a
        // filter's name trims to nothing; in that case no request is made.
        if (!filterPlatformSelected.isEmpty()) {

            GetBooks.GetGamesByPlatformThemeGenre(getActivity(), filterPlatformSelected, new FinishGetGamesList() {
                @Override
                public void getGame(boolean loaded, List<BookModel> list) {
                    if (loaded) {

                        // An empty but successful result changes nothing: the rows and the empty
                        // view keep their current state.
                        if (list.size() >= 1) {

                            setNewReleasesGamesToList(list);
                            // The views are null-checked because the result arrives in a callback,
                            // when the bound views may no longer be present.
                            if (linEmpty != null)
                                linEmpty.setVisibility(View.GONE);
                            if (rvNewReleases != null)
                                rvNewReleases.setVisibility(View.VISIBLE);
                        }

                    } else {
                        noInternet();

                    }
                }
            });
        }

    }

    /**
     * Delegates to MainActivity. It is skipped when the fragment has no activity, so a late
     * callback does not cast null.
     */
    final void noInternet() {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).noInternet();
        }
    }

    /**
     * Shows the detail screen for one book over the home list. A null description does nothing at
     * all.
     */
    private void setGameToFragment(BookModel book, BookDescriptionModel bookDescriptionModel) {

        if(bookDescriptionModel!=null){
            detailsFragment = new BookDetailsFragment();
            detailsFragment.setBookDescriptionModel(bookDescriptionModel);
            detailsFragment.setBookModel(book);
            FragmentTransaction fragmentTransaction = getActivity().
                    getSupportFragmentManager().beginTransaction();
            // The details fragment replaces whatever is in the container and goes on the back
            // stack. commitAllowingStateLoss lets this run from an asynchronous callback even
            // after the state has been saved.
            fragmentTransaction.replace(R.id.fragmentDetails, detailsFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commitAllowingStateLoss();
            // The home scroll is hidden rather than removed, so goBack can show it again with both
            // lists intact.
            scroll.setVisibility(View.GONE);
            fragmentDetails.setVisibility(View.VISIBLE);
            // The book's name becomes the title, both on the activity's title view and through
            // setTitleHome.
            if (getActivity() != null) {
                ((MainActivity) getActivity()).getTxtTitle().setText(bookDescriptionModel.getNameBook());
                ((MainActivity) getActivity()).setTitleHome(bookDescriptionModel.getNameBook());

            }
        }

    }


    /**
     * Appends one page of results to the new-release list, creating the adapter and layout manager
     * only on the first call.
     */
    private void setNewReleasesGamesToList(List<BookModel> books) {

        if (rvNewReleases != null) {
            rvNewReleases.setVisibility(View.VISIBLE);
            rvNewReleases.setItemAnimator(new DefaultItemAnimator());

            if (newReleasesAdapter == null) {

                // The adapter receives the filters list as it is at creation time. Rows tapped
                // with a null book are ignored.
                newReleasesAdapter = new BookRVAdapter(
                        filters,
                        new GameClick() {
                    @Override
                    public void clickGame(BookModel book) {
                        if (book != null) {
                            clickInGame(book);
                        }
                    }

                            @Override
                            public void clickGame(BookSavedModel book) {

                            }
                        });
                LinearLayoutManager llm = new LinearLayoutManager(getActivity());
                llm.setOrientation(LinearLayoutManager.VERTICAL);

                rvNewReleases.setLayoutManager(llm);
                rvNewReleases.setAdapter(newReleasesAdapter);
                // The list has a fixed size and caches up to 100 item views. Nested scrolling is
                // off so the outer NestedScrollView does the scrolling.
                rvNewReleases.setHasFixedSize(true);
                rvNewReleases.setItemViewCacheSize(100);
                rvNewReleases.setNestedScrollingEnabled(false);


            }

            // Rows are added to the adapter's own list rather than replacing it, which is why
            // goSearch(true) must empty it first to avoid mixing two filters.
            newReleasesAdapter.getBooksModelList().addAll(books);

            newReleasesAdapter.notifyDataSetChanged();
        }

    }



    BookRVAdapter topGamesAdapter;

    /**
     * Fills the three podium slots from the top three entries of the sorted topBooks; with fewer
     * than three books nothing is drawn. Each score is likes minus dislikes: 12 likes and 4
     * dislikes shows "8". The click listeners read topBooks when tapped, so they follow later
     * re-sorts.
     */
    final void setPodium(){
        if(topBooks.size()>2) {
            BookDescriptionModel comic1 = topBooks.get(0);
            txtName1.setText(comic1.getNameBook());
            txtAuthor1.setText(comic1.getAuthorName());

            txtTotalVotes1.setText(String.valueOf(comic1.getLikes() - comic1.getDislikes()));

            Picasso.get().load(comic1.getCover()).into(imgPlace1);
            relPlace1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // BookModel.setBookModel builds the row model from the description, so the
                    // details screen receives both models.
                    setGameToFragment(BookModel.setBookModel(topBooks.get(0))
                            , topBooks.get(0));
                }
            });

            BookDescriptionModel comic2 = topBooks.get(1);
            txtName2.setText(comic2.getNameBook());
            txtAuthor2.setText(comic2.getAuthorName());

            txtTotalVotes2.setText(String.valueOf(comic2.getLikes() - comic2.getDislikes()));

            Picasso.get().load(comic2.getCover()).into(imgPlace2);

            relPlace2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setGameToFragment(BookModel.setBookModel(topBooks.get(1))
                            , topBooks.get(1));
                }
            });


            BookDescriptionModel comic3 = topBooks.get(2);
            txtName3.setText(comic3.getNameBook());
            txtAuthor3.setText(comic3.getAuthorName());

            txtTotalVotes3.setText(String.valueOf(comic3.getLikes() - comic3.getDislikes()));

            Picasso.get().load(comic3.getCover()).into(imgPlace3);

            relPlace3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setGameToFragment(BookModel.setBookModel(topBooks.get(2))
                            , topBooks.get(2));
                }
            });

        }
    }
    /**
     * Rebuilds the top-rated tab: it loads the total-vote entries, attaches a new details adapter,
     * then fetches each listed book.
     */
    private void setTop(){

        // Nothing loads without an activity, because both the loading dialog and the casts need
        // it.
        if(getActivity()!=null){


            ((MainActivity) getActivity()).getDialogsHelper().showLoading(true);
            GetBooks.GetGamesTotalVotes(new FinishGetGameByTotalVotes() {
                @Override
                public void GetTotalVotes(boolean finish, final List<TotalVoteBookModel> books) {
                    if (finish&&books!=null) {
                        // topBooks is not cleared here, so a further page appends to the existing
                        // entries. Checking "Top rated" and a TOP-direction refresh replace the list.
                        if(topBooks==null)
                            topBooks=new ArrayList<>();

                        // A fresh adapter is attached on every call, bound to the current topBooks
                        // list.
                        rvTopGames.setItemAnimator(new DefaultItemAnimator());

                        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
                        llm.setOrientation(LinearLayoutManager.VERTICAL);
                        final BookRVDetailsAdapter bookRVDetailsAdapter = new BookRVDetailsAdapter(
                                topBooks,
                                new GameClick() {
                            @Override
                            public void clickGame(BookModel book) {
                                clickInGame(book);
                            }

                                    @Override
                                    public void clickGame(BookSavedModel book) {

                                    }
                                },
                                new FinishAction() {
                                    @Override
                                    public void finish(boolean finish) {

                                    }
                                });

                        rvTopGames.setLayoutManager(llm);
                        rvTopGames.setAdapter(bookRVDetailsAdapter);
                        // Unlike the new-release list, the size is not fixed, because rows keep
                        // arriving after the adapter is attached.
                        rvTopGames.setHasFixedSize(false);
                        rvTopGames.setItemViewCacheSize(100);
                        rvTopGames.setNestedScrollingEnabled(false);

                        // Each top-voted key needs two chained fetches, one for the details and
                        // then one for the votes. The callbacks can complete in any order, so
                        // topBooks is sorted by net votes as each book arrives.
                        for(final TotalVoteBookModel model: books){
                            GetBooks.GetGamesById(getActivity(),model.getKey(), new FinishGetGameDetails() {
                                @Override
                                public void GetGameDetails(boolean finish, final BookDescriptionModel bookDescriptionModel) {
                                    // A book whose details fail is skipped entirely. A failed vote
                                    // fetch still adds the book, with the likes and dislikes it
                                    // already had.
                                    if(finish&&bookDescriptionModel!=null){
                                        GetBooks.GetVotesByGame(model.getKey(), new FinishGetVotes() {
                                            @Override
                                            public void GetVotes(String keyGame, boolean finish, int likes, int dislikes) {
                                                if(finish){
                                                    bookDescriptionModel.setLikes(likes);
                                                    bookDescriptionModel.setDislikes(dislikes);
                                                }
                                                topBooks.add(bookDescriptionModel);

                                                Collections.sort(topBooks, new Comparator<BookDescriptionModel>() {
                                                    @Override
                                                    public int compare(BookDescriptionModel a, BookDescriptionModel b) {
                                                        // Sorts in descending order of net votes. For a with
                                                        // 10 likes and 2 dislikes (8) and b with 5 and 0
                                                        // (5), the result is 5 - 8 = -3, so a comes first.
                                                        return (b.getLikes() - b.getDislikes()) - (a.getLikes() - a.getDislikes());
                                                    }
                                                });

                                                // The podium is drawn once the third book arrives
                                                // and again for each later one, as it may rank
                                                // higher.
                                                if(topBooks.size()>=3)
                                                    setPodium();

                                                // The adapter is pointed at topBooks again after
                                                // each arrival and then redrawn.
                                                bookRVDetailsAdapter.setBookModelList(topBooks);
                                                bookRVDetailsAdapter.notifyDataSetChanged();

                                            }
                                        });

                                    }
                                }
                            });
                            // Redraws once each request is sent; the rows only change when a vote
                            // callback adds a book.
                            bookRVDetailsAdapter.notifyDataSetChanged();
                        }
                        // The loading dialog is hidden as soon as the requests are sent, so books
                        // can keep appearing after it closes.
                        SingletonInAppBilling.Instance().getDialogsHelper().hideLoading();


                    } else {
                        // A failure or a null list of vote totals leaves the tab as it was and
                        // reports no connection.
                        noInternet();

                    }
                }
            },false);

        }

    }

    public RelativeLayout getAdView() {
        return adView;
    }

    /**
     * Last details fragment opened by setGameToFragment; goBack removes it from the fragment
     * manager.
     */
    BookDetailsFragment detailsFragment;

    public  BookDetailsFragment getComicDetailsFragment(){
        return detailsFragment;
    }

    public FrameLayout getFragmentDetails() {
        return fragmentDetails;
    }
    /**
     * If the details are showing, hides them, shows the home scroll, removes the details fragment
     * and redraws the new-release list. Otherwise it closes the activity. When the container is
     * not bound, nothing happens.
     */
    public void goBack() {
        if(fragmentDetails!=null) {
            if (fragmentDetails.getVisibility() == View.VISIBLE) {
                fragmentDetails.setVisibility(View.GONE);
                scroll.setVisibility(View.VISIBLE);

                getActivity().getSupportFragmentManager().beginTransaction()
                        .remove(detailsFragment)
                        .commit();
                if(newReleasesAdapter!=null)
                    newReleasesAdapter.notifyDataSetChanged();
                if(topGamesAdapter!=null)
                    topGamesAdapter.notifyDataSetChanged();


            } else {

                getActivity().finish();
            }
        }
        
    }

    /**
     * Forwards a URI to the host listener, if one is attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Optional callback for a host activity to receive interaction events.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * A pull from the top reloads the current tab from its start. A pull from the bottom loads
     * more: it appends the next page of new releases or adds to the existing top list.
     */
    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        if (getActivity()!=null) {
            ((MainActivity) getActivity()).getDialogsHelper().showLoading(true);
        }

        if(radioNewReleases.isChecked()) {

            // The direction is identified by comparing its name with "TOP".
            if (direction.toString().compareTo("TOP") == 0) {
                setPublishers();

                // setPublishers answers in a callback, so unless that callback has already run,
                // filters still holds the earlier load. A null value means filters never loaded,
                // and the whole activity is restarted.
                if (filters == null) {
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    getActivity().finish();
                    startActivity(intent);

                }else
                    goSearch( true);
            } else {
                // A bottom pull keeps the current rows and appends the next results.
                goSearch( false);
            }
        }else {
            if (direction.toString().compareTo("TOP") == 0) {
                SingletonInAppBilling.setLastTopId(0);
                topBooks=new ArrayList<>();
            }
            // Without a top pull, setTop adds to the existing topBooks instead of starting over.
            setTop();
        }
        // The refresh spinner stops after a fixed 3000 ms whether or not the loads have finished.
        // runOnUiThread keeps the view call on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (getActivity()!=null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(swipyRefresh!=null)
                                swipyRefresh.setRefreshing(false);
                        }
                    });
                }
            }
        }, 3000);
    }

    /**
     * Loads the genre filters and fills the spinner with them, with an "All" entry prepended under
     * the key "all".
     */
    public void setPublishers() {

        SingletonInAppBilling.Instance().getDialogsHelper().showLoading(true);
        FirebaseHelper firebaseHelper = FirebaseHelper.getInstance();
        GetFilters.GetPlatforms(firebaseHelper.getGENRE_PATH(), new FinishGetPlatforms() {
            @Override
            public void getPlatforms(boolean finish, final List<FilterModel> list) {

                // The isAdded check keeps getString and the spinner from being used on a detached
                // fragment. Both a failure and detachment report no connection.
                if (finish && isAdded()) {
                    filters = new ArrayList<>();
                    FilterModel all = new FilterModel();
                    all.setName(getString(R.string.HOME_ALL_LABEL));
                    all.setKeyFirebase("all");
                    all.setNumbooks(10000);
                    // The received list is reversed in place, so the spinner shows the filters in
                    // reverse of the order they were loaded, after "All".
                    Collections.reverse(list);

                    filters.add(all);
                    filters.addAll(list);
                    // A new adapter changes the spinner's items. Its selection callback then maps
                    // positions against this new filters list, with index 0 as "All".
                    spinnerPlatform.setAdapter(new ItemsFiltersAdapter(
                            getActivity(),
                            R.layout.item_custom_spinner_filters,
                            filters,
                            new FilterClick() {
                        @Override
                        public void click(FilterModel filter) {
                        }
                    }));
                    SingletonInAppBilling.Instance().getDialogsHelper().hideLoading();

                } else {
                    noInternet();

                }
            }
        });

    }
}
