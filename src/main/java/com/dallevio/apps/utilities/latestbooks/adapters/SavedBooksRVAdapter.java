/*
 * A RecyclerView adapter that shows saved books, one row per BookSavedModel. onBindViewHolder
 * fills each row from the book and description models and loads covers with Picasso. It fetches
 * like and dislike counts asynchronously through GetBooks and restores the user's stored vote into
 * a radio group. It also wires the clicks: the row goes to gameClick, a store link opens through
 * Utilities.goToLinks, and the save icon removes the book from preferences and from the list.
 * context is first set in onCreateViewHolder, so vote lookups and click handlers depend on a
 * holder having been created. The list passed to the constructor is stored as given, so removals
 * here also change the caller's list.
 */
package com.dallevio.apps.utilities.latestbooks.adapters;

import android.content.Context;
import android.util.Log;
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
import com.dallevio.apps.utilities.latestbooks.model.BookSavedModel;
import com.dallevio.apps.utilities.latestbooks.model.GetBooks;
import com.dallevio.apps.utilities.latestbooks.model.MyVoteComic;
import com.dallevio.apps.utilities.latestbooks.utilities.Utilities;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class SavedBooksRVAdapter extends RecyclerView.Adapter<SavedBooksRVAdapter.ViewHolder> {
    /**
     * This initial list is replaced by the constructor argument.
     */
    List<BookSavedModel> books =new ArrayList<>();
    /**
     * Set in onCreateViewHolder; it is null until the first holder is created.
     */
    Context context;

    GameClick gameClick;
    FinishAction finishAction;


    public SavedBooksRVAdapter(List<BookSavedModel> books, GameClick gameClick, FinishAction finishAction){
        this.gameClick=gameClick;
        this.books =books;
        this.finishAction =finishAction;
    }

    /**
     * Fetches vote counts for the book at holder.position, so holder.position must be set before
     * the call; an answer that returns after the holder was rebound is dropped.
     */
    final void getVotes(final SavedBooksRVAdapter.ViewHolder holder ){
        // Captured so the callback can tell whether the holder still shows the same index when the
        // answer arrives.
        final int position = holder.position;
        GetBooks.GetVotesByGame(books.get(holder.position).getID(),new FinishGetVotes(){

            @Override
            public void GetVotes(String gameKey, boolean finish, int votesLike, int votesDislike) {
                if(holder.position != position) return;

                holder.txtLikeVotes.setText(String.valueOf(votesLike));
                holder.txtDislikeVotes.setText(String.valueOf(votesDislike));

                // The side with more votes gets the highlighted icon; for example 5 likes and 3
                // dislikes lights up like, while a tie, including 0 to 0, leaves both icons gray.
                if(votesLike  > votesDislike){
                    holder.imgVotesLike.setImageResource(R.drawable.like_purple_sm);
                    holder.imgVotesDislike.setImageResource(R.drawable.dislike_gray_sm);
                }else if(votesLike  < votesDislike){
                    holder.imgVotesDislike.setImageResource(R.drawable.dislike_purpule_sm);
                    holder.imgVotesLike.setImageResource(R.drawable.like_gray_sm);
                }else{
                    holder.imgVotesLike.setImageResource(R.drawable.like_gray_sm);
                    holder.imgVotesDislike.setImageResource(R.drawable.dislike_gray_sm);
                }
            }
        });
    }
    /**
     * Only checks a radio for a stored vote of 1 or 2; any other value clears the group, so nothing
     * carries over from a recycled row.
     */
    final void setRadios(SavedBooksRVAdapter.ViewHolder holder, final int position){
        // The stored vote is read through context, so this needs onCreateViewHolder to have run.
        int voted = Utilities.getVoteByGamePreferences(context,books.get(position).getID());
        // 1 = like, 2 = dislike
        switch (voted){
            case 1:
                holder.radioLike.setChecked(true);
                break;
            case 2:
                holder.radioDislike.setChecked(true);
                break;
            default:
                holder.radioGroup.clearCheck();
                break;
        }

    }
    @Override
    public int getItemCount() {
        return books.size();
    }
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position ) {
        // A row is filled only when the book has a description model; otherwise the holder keeps
        // whatever the previous bind put in it.
        if(books!=null && books.get(position).getBookDescriptionModel()!=null){
            // The book model's cover is loaded first; with an empty cover a null path is given, so
            // Picasso starts no request for this view.
            if(!books.get(position).getBookModel().getCover().isEmpty()){
                Picasso.get().load(books.get(position).getBookModel().getCover()).into(holder.imgGame);
            }else{
                Picasso.get().load((String) null).into(holder.imgGame);
            }

            holder.txtTitleGame.setText(books.get(position).getBookModel().getNameBook());
            // Stored publish dates are negative, so negating them gives the positive value
            // formatted below, e.g. -1500000000 becomes 1500000000; zero or positive stored values
            // clear the date text.
            int datePublish = books.get(position).getBookDescriptionModel().getDatePublished() * -1;
            // Worked case: a stored value of -1500000000 gives 1500000000, which is formatted; a
            // stored 0 gives 0 and clears the text.
            if(datePublish>0){
                holder.txtDate.setText(Utilities.getFormatedDate(String.valueOf(datePublish),0));
            }else{
                holder.txtDate.setText("");
            }

            // A non-empty description cover is loaded into the same view after the book cover, and
            // Picasso's newer request for that view replaces the earlier one, so this cover wins.
            if(books.get(position).getBookDescriptionModel().getCover()!=null && !books.get(position).getBookDescriptionModel().getCover().isEmpty())
                Picasso.get().load(books.get(position).getBookDescriptionModel().getCover()).into(holder.imgGame);


            if( books.get(position).getBookDescriptionModel().isSaved()){
                holder.imgSave.setImageResource(R.drawable.save_active);
            }else{
                holder.imgSave.setImageResource(R.drawable.save);
            }

            // The store link is hidden only when ASIN, ISBN-10 and ISBN-13 are all empty.
            if(books.get(position).getBookModel().getAsin().isEmpty()
                    &&  books.get(position).getBookModel().getIsbn10().isEmpty()
                    &&  books.get(position).getBookModel().getIsbn13().isEmpty()){
                holder.linByAmazon.setVisibility(View.GONE);
            }else{
                holder.linByAmazon.setVisibility(View.VISIBLE);
                holder.linByAmazon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The key is chosen at click time: ISBN-10 only when it is exactly 10
                        // characters, then ISBN-13 only when it is exactly 13, then ASIN. For
                        // example, a 5-character ISBN-10 with a 13-character ISBN-13 links by the
                        // ISBN-13.
                        String key = "";
                        if(!books.get(position).getBookModel().getIsbn10().isEmpty() && books.get(position).getBookModel().getIsbn10().length()==10){
                            key = books.get(position).getBookModel().getIsbn10();
                        }else if(!books.get(position).getBookModel().getIsbn13().isEmpty() && books.get(position).getBookModel().getIsbn13().length()==13) {
                            key = books.get(position).getBookModel().getIsbn13();
                        }else if(!books.get(position).getBookModel().getAsin().isEmpty()) {
                            key = books.get(position).getBookModel().getAsin();
                        }
                        // The key is passed as both format arguments of the link string.
                        Log.d("linkBook",String.format(context.getString(R.string.linkAmazon),key,key));
                        Utilities.goToLinks(context,String.format(context.getString(R.string.linkAmazon),key,key));
                    }
                });
            }

            // Names are stored comma-separated; the replace adds a space after each comma, so
            // "A,B" shows as "A, B".
            if(!books.get(position).getBookDescriptionModel().getAuthorName().isEmpty()){
                holder.linAuthor.setVisibility(View.VISIBLE);
                holder.txtAuthor.setText(books.get(position).getBookDescriptionModel().getAuthorName().replace(",",", "));
            }else{
                holder.linAuthor.setVisibility(View.GONE);
            }

            if(!books.get(position).getBookDescriptionModel().getGenres().isEmpty()){
                holder.linGenre.setVisibility(View.VISIBLE);
                holder.txtGenre.setText(books.get(position).getBookDescriptionModel().getGenres().replace(",",", "));
            }else{
                holder.linGenre.setVisibility(View.GONE);
            }

            // A row click hands the whole BookSavedModel at this position to gameClick.
            holder.linContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gameClick.clickGame(books.get(position));
                }
            });
            // Must be set before getVotes, which reads it and whose callback compares against it
            // to drop stale answers.
            holder.position=position;
            getVotes(holder);
            // This runs after the description-based icon above, so the book model's saved flag
            // decides what the row shows.
            if( books.get(position).getBookModel().isSaved()){
                holder.imgSave.setImageResource(R.drawable.save_active);
            }else{
                holder.imgSave.setImageResource(R.drawable.save);
            }

            // The previous bind's listener is removed first, so checking a radio here sends no vote.
            holder.radioGroup.setOnCheckedChangeListener(null);
            setRadios(holder,position);

            holder.linContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gameClick.clickGame(books.get(position));
                }
            });
            // A user's check records the vote on both models and sends it with the book's key,
            // name and vote. Counts are reloaded only when the send reports success, and the
            // radios are then re-read from stored preferences.
            holder.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {


                    // Any other id leaves the stored vote on both models as it was, and the
                    // current vote is still sent below.
                    if (checkedId == R.id.radioLike) {
                        books.get(position).getBookModel().setMyVote(1);
                        books.get(position).getBookDescriptionModel().setMyVote(1);

                    } else if (checkedId == R.id.radioDislike) {
                        books.get(position).getBookModel().setMyVote(2);
                        books.get(position).getBookDescriptionModel().setMyVote(2);
                    }

                    GetBooks.setVote(new MyVoteComic(books.get(position).getBookModel().getKeyFirebase(), books.get(position).getBookModel().getNameBook(), books.get(position).getBookModel().getMyVote()), context, new FinishAction() {
                        @Override
                        public void finish(boolean result) {
                            // getVotes goes through the same stale-position check, so a holder
                            // rebound meanwhile ignores the new counts.
                            if (result) getVotes(holder);
                        }
                    });
                    setRadios(holder, position);
                }
            });
            // The ID is kept on the holder so the save click finds its book by ID rather than by a
            // bind index that earlier removals may have shifted.
            holder.gameId=books.get(holder.position).getID();
            holder.imgSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After a removal the loop looks at index i again, since the next entry moves
                    // into it; finishAction fires once the list becomes empty.
                    for(int i = 0; i< books.size(); i++) {
                        if (books.get(i).getID().equals(holder.gameId)) {
                            Utilities.removeGameSavedPreferences(context, books.get(i).getID());
                            books.remove(i);
                            i--;
                            if (books.size() < 1) {
                                finishAction.finish(true);
                            }
                        }
                    }
                    // Every row is redrawn because removals shift the indices of all later books.
                    notifyDataSetChanged();
                }
            });
        }
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent, so layout params from the root of the row layout apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_new_releases,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The context is captured here because the bind and click code that follows uses it.
        context = parent.getContext();
        return viewHolder;
    }


    /**
     * Holds one row's views, filled by ButterKnife in the constructor, plus the index and ID set
     * by the last bind.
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
         * Index of the last bind; vote callbacks compare against it to detect a recycled holder.
         */
        int position;
        /**
         * ID of the bound book, used by the save click to find and remove it.
         */
        String gameId;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields from views inside itemView.
            ButterKnife.bind(this,itemView);
        }
    }

}
