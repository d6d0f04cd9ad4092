/*
 * Shows a list of books as rows with cover, title, publish date, author, genres, a saved marker
 * and like/dislike counts, and records the user's own vote and saved choice. onCreateViewHolder
 * captures the Context and reloads every book's stored vote from preferences. onBindViewHolder
 * fills a row, stores the row's index in the holder, fetches live counts through getVotes and sets
 * the radios through setRadios before attaching listeners. bookList is shared state: binding reads
 * it, while the vote callback, radio listener and save toggle write likes, dislikes, myVote and
 * saved back into its items.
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
import com.dallevio.apps.utilities.latestbooks.interfaces.FinishGetVotes;
import com.dallevio.apps.utilities.latestbooks.interfaces.GameClick;
import com.dallevio.apps.utilities.latestbooks.model.BookDescriptionModel;
import com.dallevio.apps.utilities.latestbooks.model.BookModel;
import com.dallevio.apps.utilities.latestbooks.model.GetBooks;
import com.dallevio.apps.utilities.latestbooks.model.MyVoteComic;
import com.dallevio.apps.utilities.latestbooks.utilities.Utilities;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class BookRVDetailsAdapter extends RecyclerView.Adapter<BookRVDetailsAdapter.ViewHolder> {
    /**
     * Taken from the parent in onCreateViewHolder, so it is null until the first holder exists.
     * setVote and the preference helpers need it.
     */
    Context context;

    List<BookDescriptionModel> bookList = new ArrayList<>();
    GameClick gameListener;
    FinishAction finishListener;

    public BookRVDetailsAdapter(List<BookDescriptionModel> bookList, GameClick gameListener,
                                FinishAction finishListener) {
        // The caller's list is kept by reference, not copied. Changes made here to its items are
        // seen by the caller, and the reverse.
        this.bookList = bookList;
        this.gameListener = gameListener;
        this.finishListener = finishListener;
    }

    /**
     * Fetches the current like and dislike counts for the book at holder.position. On the callback
     * it writes them to the row's text views, into the book model and into the two vote icons.
     */
    final void getVotes(ViewHolder holder) {
        // If the holder has been rebound before the callback runs, the late answer is dropped, so
        // the counts never go to the book it now shows.
        final int position = holder.position;
        GetBooks.GetVotesByGame(bookList.get(holder.position).getId(), new FinishGetVotes() {
            @Override
            public void GetVotes(String keyGame, boolean finish, int votesLike, int votesDislike) {
                if (holder.position != position) return;
                holder.txtLikeVotes.setText(String.valueOf(votesLike));
                holder.txtDislikeVotes.setText(String.valueOf(votesDislike));

                // The counts are also kept on the model, so other readers of the list see the last
                // fetched values.
                bookList.get(holder.position).setLikes(votesLike);
                bookList.get(holder.position).setDislikes(votesDislike);

                // The side with more votes gets the purple icon and the other side gets gray. For
                // example, 7 likes and 3 dislikes gives a purple like icon and a gray dislike
                // icon, while a tie such as 4 and 4 leaves both gray.
                if (votesLike > votesDislike) {
                    holder.imgVotesLike.setImageResource(R.drawable.like_purple_sm);
                    holder.imgVotesDislike.setImageResource(R.drawable.dislike_gray_sm);
                } else if (votesLike < votesDislike) {
                    holder.imgVotesDislike.setImageResource(R.drawable.dislike_purpule_sm);
                    holder.imgVotesLike.setImageResource(R.drawable.like_gray_sm);
                } else {
                    holder.imgVotesLike.setImageResource(R.drawable.like_gray_sm);
                    holder.imgVotesDislike.setImageResource(R.drawable.dislike_gray_sm);
                }
            }
        });
    }

    /**
     * The stored vote 1 checks like, 2 checks dislike, and any other value clears the radios.
     */
    final void setRadios(ViewHolder holder, int position) {
        switch (bookList.get(position).getMyVote()) {
            case 1:
                holder.radioLike.setChecked(true);
                break;
            case 2:
                holder.radioDislike.setChecked(true);
                break;
            default:
                holder.radioGroup.clearCheck();
        }
    }

    @Override
    public int getItemCount() {
        return bookList.size();
    }

    /**
     * Swaps in a new list by reference. Nothing here notifies RecyclerView, so visible rows change
     * only after the caller reports a data change.
     */
    public void setBookModelList(List<BookDescriptionModel> bookList) {
        this.bookList = bookList;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Every listener below captures this bind's position, so a tap acts on whatever book sits
        // at that index in the list when it is tapped.
        holder.txtTitleComic.setText(bookList.get(position).getNameBook());
        Picasso.get().load(bookList.get(position).getCover()).into(holder.imgGame);
        // The stored date is treated as a negated number. For example, -20240101 becomes 20240101
        // and is shown. A value of zero or below after negation clears txtDate.
        int date = bookList.get(position).getDatePublished();
        date = date * (-1);
        if (date > 0) {
            holder.txtDate.setText(Utilities.getFormatedDate(String.valueOf(date), 0));
        } else {
            holder.txtDate.setText("");
        }

        holder.linContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gameListener.clickGame(BookModel.setBookModel(bookList.get(position)));
            }
        });

        // The save icon is set from the model on every bind, because a recycled row would
        // otherwise keep the previous book's icon.
        if (bookList.get(position).isSaved()) {
            holder.imgSave.setImageResource(R.drawable.save_active);
        } else {
            holder.imgSave.setImageResource(R.drawable.save);
        }

        // An empty author hides the whole author row. Otherwise each comma gets a following space,
        // so "A,B" shows as "A, B".
        if (bookList.get(position).getAuthorName().isEmpty()) {
            holder.linAuthor.setVisibility(View.GONE);
        } else {
            holder.linAuthor.setVisibility(View.VISIBLE);
            holder.txtAuthor.setText(bookList.get(position).getAuthorName().replace(",", ", "));
        }

        // Genres follow the same rule as authors: an empty value hides linGenre, and commas are
        // spaced.
        if (bookList.get(position).getGenres().isEmpty()) {
            holder.linGenre.setVisibility(View.GONE);
        } else {
            holder.linGenre.setVisibility(View.VISIBLE);
            holder.txtGenre.setText(bookList.get(position).getGenres().replace(",", ", "));
        }

        // Stored before getVotes because getVotes reads it twice: to pick the book id, and later
        // to drop answers meant for an earlier bind.
        holder.position = position;
        getVotes(holder);
        // Runs after the previous bind's listener is removed and before the new one is attached.
        // Checking a radio here therefore does not fire a vote for the old listener of a recycled
        // row.
        holder.radioGroup.setOnCheckedChangeListener(null);
        setRadios(holder, position);
        //Set votes by game

        holder.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A checked like stores vote 1 and a checked dislike stores 2, the same codes
                // setRadios reads. Any other id, such as -1 from a cleared group, leaves the
                // stored vote unchanged but still sends it below.
                if (checkedId == R.id.radioLike) {
                    bookList.get(position).setMyVote(1);
                } else if (checkedId == R.id.radioDislike) {
                    bookList.get(position).setMyVote(2);
                }

                // Sends the book id, name and vote. On success the counts are fetched again so the
                // row shows the new totals. finishListener is told true in every case.
                GetBooks.setVote(new MyVoteComic(bookList.get(position).getId(), bookList.get(position).getNameBook(), bookList.get(position).getMyVote()), context,
                        new FinishAction() {
                            @Override
                            public void finish(boolean finishVote) {
                                if (finishVote) {
                                    getVotes(holder);
                                }

                                finishListener.finish(true);
                            }
                        });
                // Re-applies the radios from the stored vote right after the change.
                setRadios(holder, position);
            }
        });

        holder.linContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gameListener.clickGame(BookModel.setBookModel(bookList.get(position)));
            }
        });

        // Tapping the like radio also marks the book saved, stores it in preferences and lights
        // the save icon.
        holder.radioLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bookList.get(position).setSaved(true);

                Utilities.saveGamePreferences(context, bookList.get(position),
                        BookModel.setBookModel(bookList.get(position)));
                holder.imgSave.setImageResource(R.drawable.save_active);
            }
        });


        // Toggles the saved flag. Turning it on stores the book in preferences and shows
        // save_active. Turning it off removes the entry by book id and shows the plain save icon.
        holder.imgSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bookList.get(position).setSaved(!bookList.get(position).isSaved());

                if (bookList.get(position).isSaved()) {
                    Utilities.saveGamePreferences(context, bookList.get(position),
                            BookModel.setBookModel(bookList.get(position)));
                    holder.imgSave.setImageResource(R.drawable.save_active);
                } else {
                    Utilities.removeGameSavedPreferences(context, bookList.get(position).getId());
                    holder.imgSave.setImageResource(R.drawable.save);
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent, so layout params from the item's root apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_new_releases, parent, false);
        ViewHolder holder = new ViewHolder(view);

        // Recorded here so the Context is available before any bind or listener uses it.
        context = parent.getContext();

        //Get vote user
        for (int i = 0; i < bookList.size(); i++) {
            // Each holder creation reloads every book's vote from preferences and overwrites the
            // in-memory myVote, so setRadios shows the stored choice. With n books and k holders
            // created, this makes n times k reads.
            bookList.get(i).setMyVote(Utilities.getVoteByGamePreferences(context, bookList.get(i).getId()));
        }

        return holder;
    }

    /**
     * Non-static, so each holder belongs to one adapter instance. ButterKnife.bind fills the
     * annotated fields from itemView.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        @BindView(R.id.imgSave)
        ImageView imgSave;

        @BindView(R.id.imgGame)
        RoundRectCornerImageView imgGame;

        @BindView(R.id.relImages)
        RelativeLayout relImages;

        @BindView(R.id.txtTitleComic)
        TextView txtTitleComic;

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

        @BindView(R.id.txtDate)
        TextView txtDate;

        @BindView(R.id.txtAuthor)
        TextView txtAuthor;

        @BindView(R.id.txtGenre)
        TextView txtGenre;

        @BindView(R.id.linAuthor)
        LinearLayout linAuthor;

        @BindView(R.id.linGenre)
        LinearLayout linGenre;

        /**
         * Index of the book this holder was last bound to. getVotes compares it to drop late vote
         * answers.
         */
        int position;
    }
}
