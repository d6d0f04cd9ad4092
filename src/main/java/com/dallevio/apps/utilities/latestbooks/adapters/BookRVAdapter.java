/*
 * Shows a list of BookModel entries in a RecyclerView, one row per book with cover, title, publish
 * date, author, genre, vote counts, the user's own vote and a save toggle. onCreateViewHolder
 * inflates a row, keeps the Context that later helpers need, and loads each book's stored vote
 * into its model. onBindViewHolder fills the row and attaches fresh listeners. The holder's
 * position field records which row it currently shows, and the asynchronous callbacks and click
 * listeners read it to find their book. Votes and saves go through GetBooks and Utilities.
 */
package com.dallevio.apps.utilities.latestbooks.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallevio.apps.utilities.latestbooks.R;
import com.dallevio.apps.utilities.latestbooks.helpers.RoundRectCornerImageView;
import com.dallevio.apps.utilities.latestbooks.interfaces.FinishAction;
import com.dallevio.apps.utilities.latestbooks.interfaces.FinishGetGameDetails;
import com.dallevio.apps.utilities.latestbooks.interfaces.FinishGetVotes;
import com.dallevio.apps.utilities.latestbooks.interfaces.GameClick;
import com.dallevio.apps.utilities.latestbooks.model.BookDescriptionModel;
import com.dallevio.apps.utilities.latestbooks.model.BookModel;
import com.dallevio.apps.utilities.latestbooks.model.FilterModel;
import com.dallevio.apps.utilities.latestbooks.model.GetBooks;
import com.dallevio.apps.utilities.latestbooks.model.MyVoteComic;
import com.dallevio.apps.utilities.latestbooks.utilities.Utilities;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class BookRVAdapter extends RecyclerView.Adapter<BookRVAdapter.ViewHolder> {

    /**
     * This is the backing list. It starts empty and is replaced wholesale by setBooksModelList,
     * which does not notify the RecyclerView, so the caller must trigger a refresh.
     */
    List<BookModel> bookModels = new ArrayList<>();
    GameClick gameClickListener;
    /**
     * Set only in onCreateViewHolder, so setRadios, setSaveComic and the listeners all rely on a
     * holder having been created before they run.
     */
    Context context;

    /**
     * Keeps the listener that receives a book when its row content is tapped.
     */
    public BookRVAdapter(List<FilterModel> filterModelList, GameClick gameClickListener) {
        this.gameClickListener = gameClickListener;
    }

    /**
     * Vote counts arrive asynchronously, so the holder may be showing a different row by the time
     * the callback runs; such a late answer is dropped. The size check only keeps the start index
     * in range.
     */
    final void getVotes(ViewHolder h) {
        if (h.position < bookModels.size()) {
            // Captures the row at request time, so the callback can compare it with the holder's
            // row when the answer arrives.
            final int position = h.position;
            GetBooks.GetVotesByGame(bookModels.get(h.position).getKeyFirebase(), new FinishGetVotes() {
                @Override
                public void GetVotes(String keyGame, boolean finish, int votesLike, int votesDislike) {
                    if (h.position != position) return;

                    h.txtLikeVotes.setText(String.valueOf(votesLike));
                    h.txtDislikeVotes.setText(String.valueOf(votesDislike));
                    // The larger count gets the purple icon and the other gets gray. For example,
                    // 5 likes and 2 dislikes highlight like, while a tie such as 3 and 3 leaves
                    // both icons gray.
                    if (votesLike > votesDislike) {
                        h.imgVotesLike.setImageResource(R.drawable.like_purple_sm);
                        h.imgVotesDislike.setImageResource(R.drawable.dislike_gray_sm);
                    } else if (votesLike < votesDislike) {
                        h.imgVotesDislike.setImageResource(R.drawable.dislike_purpule_sm);
                        h.imgVotesLike.setImageResource(R.drawable.like_gray_sm);
                    } else {
                        h.imgVotesLike.setImageResource(R.drawable.like_gray_sm);
                        h.imgVotesDislike.setImageResource(R.drawable.dislike_gray_sm);
                    }
                }
            });
        }
    }

    /**
     * Only the stored values 1 (like) and 2 (dislike) check a radio. Any other value clears the
     * group, so a recycled holder does not keep the previous row's check.
     */
    final void setRadios(ViewHolder h, int p) {
        // Reads the vote stored locally under the book's key, not the model's myVote field.
        int vote = Utilities.getVoteByGamePreferences(context, bookModels.get(p).getKeyFirebase());
        switch (vote) {
            case 1:
                h.radioLike.setChecked(true);
                break;
            case 2:
                h.radioDislike.setChecked(true);
                break;
            default:
                h.radioGroup.clearCheck();
        }

    }


    /**
     * Saves the book only after its details are fetched. If the fetch fails, nothing is stored and
     * the book is marked unsaved again.
     */
    private void setSaveComic(int positionGame, ViewHolder h) {
        // The list entry at positionGame is used both for the request and inside the callback, so
        // that index must still point at the same book when the fetch returns.
        GetBooks.GetGamesById(context, bookModels.get(positionGame).getKeyFirebase(), new FinishGetGameDetails() {
            @Override
            public void GetGameDetails(boolean success, BookDescriptionModel gameModel) {
                if (success) {
                    // The details and the list entry are stored together, and only then does the
                    // icon switch to active.
                    Utilities.saveGamePreferences(context, gameModel, bookModels.get(positionGame));
                    h.imgSave.setImageResource(R.drawable.save_active);
                } else
                    bookModels.get(positionGame).setSaved(false);

            }
        });
    }

    /**
     * Returns the live list, so changes made through it change what the adapter shows.
     */
    public List<BookModel> getBooksModelList() {
        return bookModels;
    }

    @Override
    public int getItemCount() {
        // Guards against a null list, which setBooksModelList accepts.
        if (bookModels == null) return 0;
        return bookModels.size();
    }


    public void setBooksModelList(List<BookModel> bookModels) {
        this.bookModels = bookModels;
    }


    /**
     * Runs on every bind of a recycled holder and replaces each listener. Listeners that read
     * h.position follow the holder's current row. The linContent and radioLike listeners use the
     * position captured at this bind.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder h, final int position) {
        if (bookModels != null) {
            h.txtTitleGame.setText(bookModels.get(position).getNameBook());

            // The stored publish date is negated and flipped back here. For example, -1500 becomes
            // 1500 and is shown; zero or positive stored values clear the text.
            int datePublished = bookModels.get(position).getDatePublished()*-1;

            if (datePublished>0){
                h.txtDate.setText(Utilities.getFormatedDate(String.valueOf(datePublished),0));
            } else {
                h.txtDate.setText("");
            }

            // A null or empty cover clears the image instead of loading one.
            if (bookModels.get(position).getCover() != null && !bookModels.get(position).getCover().isEmpty()) {
                Picasso.get().load(bookModels.get(position).getCover()).into(h.imgGame);
            } else {
                // Loading a null path into the view also cancels any earlier request still aimed
                // at this recycled view, so an old cover cannot appear later.
                Picasso.get().load((String) null).into(h.imgGame);
            }

            if (bookModels.get(position).isSaved()) {
                h.imgSave.setImageResource(R.drawable.save_active);
            } else {
                h.imgSave.setImageResource(R.drawable.save);
            }

            // The link row is hidden only when all three identifiers are empty. Each of them must
            // be non-null here.
            if (bookModels.get(position).getAsin().isEmpty()&&
                    bookModels.get(position).getIsbn10().isEmpty()&&
                    bookModels.get(position).getIsbn13().isEmpty()){
                h.linByAmazon.setVisibility(View.GONE);
            }else {
                h.linByAmazon.setVisibility(View.VISIBLE);
                h.linByAmazon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (bookModels.size()>h.position){
                            // The identifier is picked in order: ISBN-10 if it has exactly 10
                            // characters, else ISBN-13 if it has exactly 13, else a non-empty
                            // ASIN. For example, a 9-character ISBN-10 with a 13-character ISBN-13
                            // picks the ISBN-13. If none qualifies, the empty string is used.
                            String isbn = "";
                                if (!bookModels.get(h.position).getIsbn10().isEmpty()&&
                                        bookModels.get(h.position).getIsbn10().length()==10){
                                    isbn=bookModels.get(h.position).getIsbn10();
                                }else if (!bookModels.get(h.position).getIsbn13().isEmpty()&&
                                        bookModels.get(h.position).getIsbn13().length()==13){
                                    isbn=bookModels.get(h.position).getIsbn13();

                                }else if (!bookModels.get(h.position).getAsin().isEmpty()){
                                    isbn=bookModels.get(h.position).getAsin();
                                }
                                // The chosen identifier fills both format arguments of the link
                                // string.
                                Utilities.goToLinks(context, String.format(context.getString(R.string.linkAmazon),isbn,isbn));

                        }
                    }
                });
            }

            // Set before getVotes, so the vote request and its stale-answer check both refer to
            // this row.
            h.position = position;

            if (!bookModels.get(position).getAuthorName().isEmpty()) {
                h.linAuthor.setVisibility(View.VISIBLE);
                // Adds a space after each comma, so "A,B" is shown as "A, B". The same is done for
                // genres.
                h.txtAuthor.setText(bookModels.get(position).getAuthorName().replace(",", ", "));
            }else {
                h.linAuthor.setVisibility(View.GONE);
            }
            if (!bookModels.get(position).getGenres().isEmpty()) {
                h.linGenre.setVisibility(View.VISIBLE);
                h.txtGenre.setText(bookModels.get(position).getGenres().replace(",", ", "));
            }else {
                h.linGenre.setVisibility(View.GONE);
            }
            getVotes(h);
            // The previous bind's listener is removed first, so checking a radio here sends no vote.
            h.radioGroup.setOnCheckedChangeListener(null);
            setRadios(h, position);
            h.position = position;

            h.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    // Skips the change when the holder's row is past the end of the list.
                    if (h.position < bookModels.size()) {
                        if (i == R.id.radioLike) {
                            bookModels.get(h.position).setMyVote(1);
                        } else if (i == R.id.radioDislike) {
                            bookModels.get(h.position).setMyVote(2);
                        }
                        // If the checked id is neither radio, for example -1 after a clear, myVote
                        // keeps its earlier value and that value is sent.
                        GetBooks.setVote(new MyVoteComic(bookModels.get(h.position).getKeyFirebase(),
                                        bookModels.get(h.position).getNameBook(),
                                        bookModels.get(h.position).getMyVote()),
                                context, new FinishAction() {
                                    @Override
                                    public void finish(boolean success) {
                                        // Once the vote is stored, the counts are fetched again
                                        // for the holder. getVotes drops the answer if the holder
                                        // has moved to another row by then.
                                        getVotes(h);
                                    }
                                });

                        // Re-reads the stored vote and sets the radios to match it.
                        setRadios(h, h.position);
                    }
                }
            });
            h.linContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the position captured at bind time rather than h.position.
                    gameClickListener.clickGame(bookModels.get(position));
                }
            });
            h.radioLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on the like radio also marks the book saved and starts the detail
                    // fetch that stores it.
                    bookModels.get(position).setSaved(true);
                    setSaveComic(h.position, h);
                }
            });
            h.imgSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles the flag first. Saving then waits for the detail fetch, while
                    // unsaving removes the stored entry and resets the icon at once.
                    bookModels.get(h.position).setSaved(!bookModels.get(h.position).isSaved());
                    if (bookModels.get(h.position).isSaved()) {
                        setSaveComic(h.position, h);
                    } else {
                        Utilities.removeGameSavedPreferences(context, bookModels.get(h.position).getKeyFirebase());
                        h.imgSave.setImageResource(R.drawable.save);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent, so root layout parameters from the XML apply.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_new_releases, parent, false);
        ViewHolder game = new ViewHolder(view);
        // Keeps the parent's context for the preference, network and link calls made later.
        context = parent.getContext();
        // Each time a holder is created, every book's stored vote is copied into its model. An
        // empty list skips the loop.
        if (bookModels.size() > 0) {
            for (int i = 0; i < bookModels.size(); i++) {
                getBooksModelList().get(i).setMyVote(
                        Utilities.getVoteByGamePreferences(context, bookModels.get(i).getKeyFirebase()));
            }
        }

        return game;
    }

    /**
     * An inner class, so its listeners can reach the adapter's list and context. Its view fields
     * are filled in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgSave)
        ImageView imgSave;
        @BindView(R.id.imgGame)
        RoundRectCornerImageView imgGame;
        @BindView(R.id.relImages)
        RelativeLayout relImages;
        @BindView(R.id.txtTitleComic)
        TextView txtTitleGame;
        @BindView(R.id.txtDateComic)
        TextView txtDateComic;
        @BindView(R.id.imgVotesLike)
        ImageView imgVotesLike;
        @BindView(R.id.txtLikeVotes)
        TextView txtLikeVotes;
        @BindView(R.id.imgVotesDislike)
        ImageView imgVotesDislike;
        @BindView(R.id.txtDislikeVotes)
        TextView txtDislikeVotes;
        @BindView(R.id.linContent)
        LinearLayout linContent;
        @BindView(R.id.radioLike)
        RadioButton radioLike;
        @BindView(R.id.radioDislike)
        RadioButton radioDislike;
        @BindView(R.id.radioGroup)
        RadioGroup radioGroup;
        @BindView(R.id.txtAuthor)
        TextView txtAuthor;
        @BindView(R.id.txtGenre)
        TextView txtGenre;
        @BindView(R.id.linAuthor)
        LinearLayout linAuthor;
        @BindView(R.id.linGenre)
        LinearLayout linGenre;
        @BindView(R.id.txtDate)
        TextView txtDate;
        @BindView(R.id.linByAmazon)
        LinearLayout linByAmazon;


        /**
         * The adapter position this holder was last bound to. onBindViewHolder writes it, and the
         * callbacks read it to pick their book or skip stale work.
         */
        int position;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
