/*
 * Shows one book's details from two models handed in by setters before the view is built, and lets
 * the user save the book and vote on it. onCreateView fills the text rows, hides rows whose value
 * is empty, loads the cover with Picasso and wires the save, vote and link controls. The saved
 * flag lives in bookModel and is mirrored to preferences through Utilities. A vote is sent through
 * GetBooks.setVote, and on success getVotes fetches new counts, stores them in bookModel and
 * recolors the icons with changeColorsImages. bookModel must be set whenever bookDescriptionModel
 * is, and the host activity must be MainActivity.
 */
package com.dallevio.apps.utilities.latestbooks.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallevio.apps.utilities.latestbooks.MainActivity;
import com.dallevio.apps.utilities.latestbooks.R;
import com.dallevio.apps.utilities.latestbooks.helpers.RoundRectCornerImageView;
import com.dallevio.apps.utilities.latestbooks.interfaces.FinishAction;
import com.dallevio.apps.utilities.latestbooks.interfaces.FinishGetVotes;
import com.dallevio.apps.utilities.latestbooks.model.BookDescriptionModel;
import com.dallevio.apps.utilities.latestbooks.model.BookModel;
import com.dallevio.apps.utilities.latestbooks.model.GetBooks;
import com.dallevio.apps.utilities.latestbooks.model.MyVoteComic;
import com.dallevio.apps.utilities.latestbooks.utilities.Utilities;
import com.squareup.picasso.Picasso;

public class BookDetailsFragment extends Fragment {


    /**
     * Holds the vote counts, my vote and saved flag that the save and vote controls read and
     * change; it is used without a null check whenever bookDescriptionModel is set.
     */
    private BookModel bookModel;

    /**
     * Supplies the displayed text and cover; when it is null, onCreateView binds the layout but
     * fills and wires nothing else.
     */
    private BookDescriptionModel bookDescriptionModel;

    private String titleSaved;
    @BindView(R.id.imgVotesLike)
    ImageView imgVotesLike;

    @BindView(R.id.txtLikeVotes)
    TextView txtLikeVotes;
    @BindView(R.id.imgVotesDislike)
    ImageView imgVotesDislike;
    @BindView(R.id.txtDislikeVotes)
    TextView txtDislikeVotes;
    @BindView(R.id.linSave)
    LinearLayout linSave;
    @BindView(R.id.txtSaved)
    TextView txtSaved;
    @BindView(R.id.imgGame)
    RoundRectCornerImageView imgGame;
    @BindView(R.id.imgSavedIcon)
    ImageView imgSavedIcon;
    @BindView(R.id.radioLike)
    RadioButton radioLike;
    @BindView(R.id.radioDislike)
    RadioButton radioDislike;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.txtTitleComic)
    TextView txtTitleComic;
    @BindView(R.id.txtDescription)
    TextView txtDescription;
    @BindView(R.id.txtReadMore)
    TextView txtReadMore;
    @BindView(R.id.txtDate)
    TextView txtDate;
    @BindView(R.id.txtAuthor)
    TextView txtAuthor;
    @BindView(R.id.linAuthor)
    LinearLayout linAuthor;
    @BindView(R.id.txtGenre)
    TextView txtGenre;
    @BindView(R.id.txtPages)
    TextView txtPages;
    @BindView(R.id.txtPublisher)
    TextView txtPublisher;
    @BindView(R.id.txtLanguage)
    TextView txtLanguage;
    @BindView(R.id.txtBookFormat)
    TextView txtBookFormat;
    @BindView(R.id.txtISBN10)
    TextView txtISBN10;
    @BindView(R.id.txtISBN13)
    TextView txtISBN13;
    @BindView(R.id.txtASIN)
    TextView txtASIN;
    @BindView(R.id.linGenre)
    LinearLayout linGenre;
    @BindView(R.id.linPublisher)
    LinearLayout linPublisher;
    @BindView(R.id.linPages)
    LinearLayout linPages;
    @BindView(R.id.linlanguage)
    LinearLayout linlanguage;
    @BindView(R.id.linBookformat)
    LinearLayout linBookformat;
    @BindView(R.id.linISBN10)
    LinearLayout linISBN10;
    @BindView(R.id.linISBN13)
    LinearLayout linISBN13;
    @BindView(R.id.linAsin)
    LinearLayout linAsin;
    @BindView(R.id.linByAmazon)
    LinearLayout linByAmazon;

    /**
     * Number of characters of the HTML-converted description shown before it is cut off with an
     * ellipsis and the Read more link appears.
     */
    int maxDescriptionLength = 200;

    /**
     * Returns a new fragment with no models, since the argument is not stored; callers provide the
     * models through setBookDescriptionModel and setBookModel before the view is created.
     */
    public static BookDetailsFragment newInstance(BookDescriptionModel gameSet) {
        BookDetailsFragment fragment = new BookDetailsFragment();
        return fragment;
    }

    /**
     * Highlights whichever of the like and dislike icons has the larger count. For example, 3
     * likes and 5 dislikes turn the dislike icon purple and the like icon gray, and equal counts,
     * including 0 and 0, leave both icons gray.
     */
    private void changeColorsImages() {
        if (bookModel.getLikes() > bookModel.getDislikes()) {
            imgVotesLike.setImageResource(R.drawable.like_purple_sm);
            imgVotesDislike.setImageResource(R.drawable.dislike_gray_sm);

        } else if (bookModel.getLikes() < bookModel.getDislikes()) {

            imgVotesDislike.setImageResource(R.drawable.dislike_purpule_sm);
            imgVotesLike.setImageResource(R.drawable.like_gray_sm);

        } else {
            imgVotesLike.setImageResource(R.drawable.like_gray_sm);
            imgVotesDislike.setImageResource(R.drawable.dislike_gray_sm);


        }

    }

    /**
     * Asks GetBooks for the current counts by the book's key. The callback writes them to the
     * labels and to bookModel before recoloring, so changeColorsImages compares the fresh counts;
     * the callback's key and state arguments are not used.
     */
    private void getVotes() {
        GetBooks.GetVotesByGame(bookModel.getKeyFirebase(), new FinishGetVotes() {

            @Override
            public void GetVotes(String key, boolean state, int votesLike, int votesDislike) {

                txtLikeVotes.setText(String.valueOf(votesLike));
                txtDislikeVotes.setText(String.valueOf(votesDislike));
                bookModel.setLikes(votesLike);
                bookModel.setDislikes(votesDislike);
                changeColorsImages();

            }
        });
    }


    /**
     * Applies the saved style from bookModel.isSaved. An unsaved book gets the gray style and is
     * removed from preferences; a saved book gets the purple style and is written to preferences
     * only when execute is true, so the first call in onCreateView restyles without writing the
     * entry again.
     */
    private void setCheckSaved(boolean execute) {
        if (!bookModel.isSaved()) {
            linSave.setBackground(getResources().getDrawable(R.drawable.rectangle_places_vote_gray));
            bookModel.setSaved(false);
            imgSavedIcon.setImageResource(R.drawable.save_button);
            txtSaved.setTextColor(getResources().getColor(R.color.black_text));
            //Remove
            Utilities.removeGameSavedPreferences(getActivity(), bookModel.getKeyFirebase());
        } else {
            bookModel.setSaved(true);
            imgSavedIcon.setImageResource(R.drawable.save_icon_active);
            txtSaved.setTextColor(getResources().getColor(R.color.colorPrimary));
            linSave.setBackground(getResources().getDrawable(R.drawable.rectangle_places_vote_purple2));
            //Add
            if (execute)
                Utilities.saveGamePreferences(getActivity(), bookDescriptionModel, bookModel);
        }

    }

    /**
     * Recolors the icons from the current counts. When setnow is true, it also sends the key, name
     * and current vote as a MyVoteComic; on success the counts are reloaded through getVotes, and
     * on failure nothing more happens.
     */
    private void setMyVote(boolean setnow) {
        changeColorsImages();

        if (setnow) {
            MyVoteComic myVoteComic = new MyVoteComic(bookModel.getKeyFirebase(), bookModel.getNameBook(), bookModel.getMyVote());
            GetBooks.setVote(myVoteComic, getActivity(), new FinishAction() {
                @Override
                public void finish(boolean success) {
                    if (success) getVotes();

                }
            });
        }
    }

    public BookDetailsFragment() {
        // Required empty public constructor
    }


    /**
     * Returns the description model for sharing; it is null until setBookDescriptionModel has been
     * called.
     */
    public BookDescriptionModel getGameSetForShare() {
        return bookDescriptionModel;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_book_details, container, false);
        ButterKnife.bind(this, rootView);
        Utilities.AddInterstitialWithCount(getActivity());
        if (bookDescriptionModel != null) {

            // For example, a description that is 350 characters after HTML conversion shows its
            // first 200 characters plus "..." and makes Read more visible. A description of 200
            // characters or fewer is shown whole and Read more is hidden.
            if (Utilities.setTextFromHTML(bookDescriptionModel.getDescription()).length() > maxDescriptionLength) {
                txtDescription.setText(Utilities.setTextFromHTML(bookDescriptionModel.getDescription()).substring(0, maxDescriptionLength) + "...");
                txtReadMore.setVisibility(View.VISIBLE);
            } else {
                txtDescription.setText(Utilities.setTextFromHTML(bookDescriptionModel.getDescription()));
                txtReadMore.setVisibility(View.GONE);

            }

            // The model value is multiplied by -1 and only a positive result is formatted. For
            // example, -1500000000 becomes 1500000000 and is shown, while zero or a positive model
            // value leaves the date text unchanged.
            int datePub = bookDescriptionModel.getDatePublished() * -1;
            if (datePub > 0) {
                txtDate.setText(Utilities.getFormatedDate(String.valueOf(datePub), 0));

            }
            txtTitleComic.setText(bookDescriptionModel.getNameBook());
            txtLikeVotes.setText(bookModel.getLikes() + "");
            txtDislikeVotes.setText(bookModel.getDislikes() + "");
            // The saved vote for this key is read from preferences and copied into both models, so
            // the radio buttons below and later submissions start from it.
            bookModel.setMyVote(Utilities.getVoteByGamePreferences(getActivity(), bookModel.getKeyFirebase()));
            bookDescriptionModel.setMyVote(Utilities.getVoteByGamePreferences(getActivity(), bookModel.getKeyFirebase()));

            // Each detail row is hidden when its value is empty. The getters are called without a
            // null check, so each must return a non-null string.
            if (!bookDescriptionModel.getAuthorName().isEmpty()) {
                txtAuthor.setText(bookDescriptionModel.getAuthorName());

            } else {
                linAuthor.setVisibility(View.GONE);
            }
            if (!bookDescriptionModel.getAsin().isEmpty()) {
                txtASIN.setText(bookDescriptionModel.getAsin());

            } else {
                linAsin.setVisibility(View.GONE);
            }
            if (!bookDescriptionModel.getBookFormat().isEmpty()) {
                txtBookFormat.setText(bookDescriptionModel.getBookFormat());

            } else {
                linBookformat.setVisibility(View.GONE);
            }
            if (!bookDescriptionModel.getIsbn10().isEmpty()) {
                txtISBN10.setText(bookDescriptionModel.getIsbn10());

            } else {
                linISBN10.setVisibility(View.GONE);
            }
            // The ISBN13 row also needs more than 5 characters, so a value such as "12345" hides
            // it.
            if (!bookDescriptionModel.getIsbn13().isEmpty() && bookDescriptionModel.getIsbn13().length() > 5) {
                txtISBN13.setText(bookDescriptionModel.getIsbn13());

            } else {
                linISBN13.setVisibility(View.GONE);
            }
            if (!bookDescriptionModel.getEditionLanguage().isEmpty()) {
                txtLanguage.setText(bookDescriptionModel.getEditionLanguage());

            } else {
                linlanguage.setVisibility(View.GONE);
            }

            if (!bookDescriptionModel.getPublisherName().isEmpty()) {
                txtPublisher.setText(bookDescriptionModel.getPublisherName());

            } else {
                linPublisher.setVisibility(View.GONE);
            }

            // Genre and pages are set without the empty check used above, so their rows stay
            // visible.
            txtGenre.setText(bookDescriptionModel.getGenres());
            txtPages.setText(bookDescriptionModel.getNumberOfPages());





            // The cover is loaded only when a URL is present; otherwise imgGame keeps whatever it
            // already shows.
            if (!bookDescriptionModel.getCover().isEmpty())
                Picasso.get().load(bookDescriptionModel.getCover()).into(imgGame);


            linSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is flipped first so that setCheckSaved applies the new state and,
                    // with execute true, writes or removes the preferences entry.
                    bookModel.setSaved(!bookModel.isSaved());
                    setCheckSaved(true);
                    Utilities.AddInterstitialWithCount(getActivity());

                }
            });
            // Styles the save control from the current flag without saving again; an unsaved book
            // still has its preferences entry removed.
            setCheckSaved(false);

            int myVote = bookModel.getMyVote();
            // A vote of 1 checks like, 2 checks dislike, and any other value leaves both
            // unchecked. This runs before the listener is attached, so restoring the vote does not
            // submit it.
            switch (myVote) {
                case 1:
                    radioLike.setChecked(true);
                    break;
                case 2:
                    radioDislike.setChecked(true);
                    break;
            }
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    // Each check stores the vote in both models and then submits it through
                    // setMyVote(true). Choosing like also flips the description model's saved flag
                    // and reapplies the save style with execute true.
                    switch (checkedId) {
                        case R.id.radioLike:
                            bookModel.setMyVote(1);
                            bookDescriptionModel.setMyVote(1);
                            bookDescriptionModel.setSaved(!bookDescriptionModel.isSaved());
                            setCheckSaved(true);
                            break;
                        case R.id.radioDislike:
                            bookModel.setMyVote(2);
                            bookDescriptionModel.setMyVote(2);
                            break;
                    }
                    setMyVote(true);
                }
            });
            // Only recolors the icons from the counts that came with bookModel; nothing is
            // submitted.
            setMyVote(false);

            // Loads fresh counts, so the labels set above from bookModel are replaced by the
            // values GetBooks returns.
            getVotes();

            ((MainActivity) getActivity()).getImgShare().setVisibility(View.VISIBLE);

        }


        return rootView;

    }


    @Override
    public void onDetach() {
        super.onDetach();

    }


    public void setBookDescriptionModel(BookDescriptionModel bookDescriptionModel) {
        this.bookDescriptionModel = bookDescriptionModel;
    }

    public void setBookModel(BookModel bookModel) {
        this.bookModel = bookModel;
    }

    public void setTitleSaved(String titleSaved) {
        this.titleSaved = titleSaved;
    }

    /**
     * Handles both views that the binding class wires to this method, branching on the clicked
     * view's id.
     */
    @OnClick({R.id.txtReadMore, R.id.linByAmazon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txtReadMore:
                // Read more replaces the cut text with the full converted description and then
                // hides itself.
                txtDescription.setText(Utilities.setTextFromHTML(bookDescriptionModel.getDescription()));
                txtReadMore.setVisibility(View.GONE);
                break;
            case R.id.linByAmazon:
                // The Amazon link uses the first usable identifier: an ISBN10 of exactly 10
                // characters, then an ISBN13 of exactly 13, then any non-empty ASIN. If none
                // qualifies, the empty string is used. For example, a 9-character ISBN10 with a
                // 13-character ISBN13 picks the ISBN13.
                String isbn="";
                if(!bookDescriptionModel.getIsbn10().isEmpty() && bookDescriptionModel.getIsbn10().length()==10){
                    isbn=bookDescriptionModel.getIsbn10();
                }else if(!bookDescriptionModel.getIsbn13().isEmpty() && bookDescriptionModel.getIsbn13().length()==13){
                    isbn=bookDescriptionModel.getIsbn13();
                }else if(!bookDescriptionModel.getAsin().isEmpty()){
                    isbn=bookDescriptionModel.getAsin();
                }
                // The chosen identifier is passed twice as format arguments to the linkAmazon
                // string, and the result is handed to Utilities.goToLinks.
                Utilities.goToLinks(getActivity(),String.format(getActivity().getString(R.string.linkAmazon),isbn,isbn));
                break;
        }
    }
}
