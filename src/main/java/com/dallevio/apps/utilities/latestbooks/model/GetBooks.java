/*
 * Reads books, book details, vote counts and vote rankings from Firebase Realtime Database, and
 * writes a user's vote, passing every result back through a callback interface. Each read builds a
 * path from a FirebaseHelper pattern, attaches a single-value listener and, in most reads, starts
 * a 20-second timer that reports failure if no answer has arrived by then. Paging for the
 * new-release list and the vote ranking keeps its cursor (last key and last sort value) in the
 * SingletonInAppBilling instance, so each call continues from where the previous call stopped.
 * setVote updates the per-book like/dislike counts in a transaction, then writes the derived
 * ranking value that GetGamesTotalVotes orders by.
 */
package com.dallevio.apps.utilities.latestbooks.model;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.sdk.AppLovinSdkUtils;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Query;
import com.google.firebase.database.Transaction;
import com.google.firebase.database.ValueEventListener;
import com.dallevio.apps.utilities.latestbooks.R;
import com.dallevio.apps.utilities.latestbooks.interfaces.FinishAction;
import com.dallevio.apps.utilities.latestbooks.interfaces.FinishGetGameByTotalVotes;
import com.dallevio.apps.utilities.latestbooks.interfaces.FinishGetGameDetails;
import com.dallevio.apps.utilities.latestbooks.interfaces.FinishGetGamesList;
import com.dallevio.apps.utilities.latestbooks.interfaces.FinishGetVotes;
import com.dallevio.apps.utilities.latestbooks.utilities.Utilities;
import com.dallevio.mainmenu.helpers.FirebaseHelper;
import com.dallevio.mainmenu.helpers.SingletonInAppBilling;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class GetBooks {

    /**
     * Loads one book's full description and marks whether the user has saved it; a missing node
     * still counts as success and yields an empty BookDescriptionModel, while cancellation or the
     * timeout yields success false with null.
     */
    public static void GetGamesById(
            final Context context,
            String gameKey,
            FinishGetGameDetails finishGetGameDetails
    ) {
        final FirebaseHelper mFirebaseHelper = SingletonInAppBilling.Instance().getFirebaseHelper();

        final FinishGetGameDetails finish = finishGetGameDetails;
        final String GAME_PATH = String.format(FirebaseHelper.getInstance().getBOOK_PATH(), gameKey);
        // A one-element array so the listener and the timer, both anonymous classes, can share and
        // change the same flag.
        final boolean[] loaded = {false};

        ValueEventListener valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                BookDescriptionModel bookDescriptionModel = new BookDescriptionModel();
                String savedGamesIds = "";
                // The saved-book ids stay empty unless the preference key exists, so the saved
                // check below then runs against an empty string.
                if (SingletonInAppBilling.Instance().getSharedPreferences().contains(context.getString(R.string.savedGame)))
                    savedGamesIds = SingletonInAppBilling.Instance().getSharedPreferences().getString(context.getString(R.string.savedGame), "");


                loaded[0] = true;
                if (dataSnapshot.getValue() != null) {

                    bookDescriptionModel = dataSnapshot.getValue(BookDescriptionModel.class);
                    // Removes every "...more" from the stored description text.
                    bookDescriptionModel.setDescription(bookDescriptionModel.getDescription().replace("...more", ""));
                    bookDescriptionModel.setId(dataSnapshot.getKey());
                    bookDescriptionModel.setSaved(Utilities.haveGameInPreferences(context, savedGamesIds, bookDescriptionModel.getId()));

                    finish.GetGameDetails(true, bookDescriptionModel);

                } else
                    finish.GetGameDetails(true, bookDescriptionModel);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                loaded[0] = true;
                finish.GetGameDetails(false, null);

            }
        };


        // keepSynced(true) keeps this location mirrored in the local cache, so the single read can
        // be answered from cached data.
        Query query = mFirebaseHelper.getDataReference(GAME_PATH)
                .getRef();
        query.keepSynced(true);
        query.addListenerForSingleValueEvent(valueEventListener);

        // report a failure if Firebase has not answered within 20 seconds
        final Timer t = new Timer();
        t.schedule(new TimerTask() {
            public void run() {
                t.cancel();
                // The timer fires on its own background thread, so the callback is posted to the
                // UI thread like the listener callbacks.
                AppLovinSdkUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!loaded[0])
                            finish.GetGameDetails(false, null);
                    }
                });
            }
        }, 20000);


    }

    /**
     * Returns the next page of books under a filter path, ordered by datePublished and resumed
     * from the cursor held in SingletonInAppBilling.
     */
    public static void GetGamesByPlatformThemeGenre(
            final Context context,
            String filter,
            FinishGetGamesList finishGetGamesList
    ) {

        final FirebaseHelper mFirebaseHelper = SingletonInAppBilling.Instance().getFirebaseHelper();

        //build the filter path
        final FinishGetGamesList finishGetGame = finishGetGamesList;
        String GAME_PATH = FirebaseHelper.getInstance().getBOOK_FILTER_PATH();
        // Keeps only ASCII letters, digits and hyphens and then lowercases; for example "Sci-Fi &
        // Fantasy" becomes "sci-fifantasy" before it is placed in the path pattern.
        filter = filter.replaceAll("[^A-Za-z0-9-]", "");
        filter = filter.toLowerCase();
        String PATH_REDIRECTION = String.format(GAME_PATH, filter);
        PATH_REDIRECTION = Utilities.replaceCharactersForFirebase(PATH_REDIRECTION);
        final boolean[] loaded = {false};

        ValueEventListener valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                List<BookModel> bookList = new ArrayList<BookModel>();
                BookModel book = null;
                loaded[0] = true;
                if (dataSnapshot.getValue() != null) {


                    if (dataSnapshot.getValue() != null) {
                        String savedGamesIds = "";

                        if (SingletonInAppBilling.Instance().getSharedPreferences().contains(context.getString(R.string.savedGame)))
                            savedGamesIds = SingletonInAppBilling.Instance().getSharedPreferences().getString(context.getString(R.string.savedGame), "");

                        for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                            // Skips the child whose key matches the stored cursor id, because a
                            // resumed query starts at the last item of the previous page.
                            if (snapshot != null && snapshot.getKey().compareTo(String.valueOf(SingletonInAppBilling.Instance().getLastNewReleaseId())) != 0) {
                                book = snapshot.getValue(BookModel.class);

                                // The key passed on has every "b" removed, while the unchanged key
                                // becomes the new cursor id.
                                book.setKeyFirebase(snapshot.getKey().replace("b", ""));
                                // Each accepted child moves the cursor, so after the loop it holds
                                // the last book of this page for the next call.
                                SingletonInAppBilling.Instance().setLastNewReleaseId(Integer.parseInt(snapshot.getKey()));
                                SingletonInAppBilling.Instance().setLastNewReleaseValue(book.getDatePublished());
                                if (!savedGamesIds.isEmpty())
                                    book.setSaved(Utilities.haveGameInPreferences(context, savedGamesIds, book.getKeyFirebase()));
                            }

                            if (book != null)
                                bookList.add(book);

                        }
                    }
                    finishGetGame.getGame(true, bookList);


                } else
                    finishGetGame.getGame(true, bookList);


            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                loaded[0] = true;
                List<BookModel> bookModels = new ArrayList<>();
                finishGetGame.getGame(false, bookModels);

            }
        };


        Query query;
        // A cursor id of 0 means no page has been read yet, so the first limitItemsTop books are
        // fetched from the start.
        if (SingletonInAppBilling.Instance().getLastNewReleaseId() == 0)
            query = mFirebaseHelper.getDataReference(PATH_REDIRECTION).getRef().orderByChild("datePublished").limitToFirst(SingletonInAppBilling.Instance().getLimitItemsTop());
        else
            query = mFirebaseHelper.getDataReference(PATH_REDIRECTION).getRef().orderByChild("datePublished").startAt(Integer.valueOf(String.valueOf(SingletonInAppBilling.Instance().getLastNewReleaseValue())), String.valueOf(SingletonInAppBilling.Instance().getLastNewReleaseId())).limitToFirst(SingletonInAppBilling.Instance().getLimitItemsTop() + 1);
        query.keepSynced(true);
        query.addListenerForSingleValueEvent(valueEventListener);
        final Timer t = new Timer();
        t.schedule(new TimerTask() {
            public void run() {
                t.cancel();
                AppLovinSdkUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!loaded[0])
                            finishGetGame.getGame(false, new ArrayList<BookModel>());
                    }
                });
            }
        }, 20000);

    }

    /**
     * Same read as GetGamesById but without a Context, so only the "...more" text is removed and
     * the id and saved flag are left as loaded.
     */
    public static void GetGamesDetailsById(String gameKey, FinishGetGameDetails finishGetGameDetails) {
        final FirebaseHelper mFirebaseHelper = SingletonInAppBilling.Instance().getFirebaseHelper();
        final FinishGetGameDetails finish = finishGetGameDetails;
        final String GAME_PATH = String.format(FirebaseHelper.getInstance().getBOOK_PATH(), gameKey);
        final boolean[] loaded = {false};
        ValueEventListener valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                BookDescriptionModel bookDescriptionModel = new BookDescriptionModel();

                loaded[0] = true;
                if (dataSnapshot.getValue() != null) {

                    bookDescriptionModel = dataSnapshot.getValue(BookDescriptionModel.class);
                    bookDescriptionModel.setDescription(bookDescriptionModel.getDescription().replace("...more", ""));
                    finish.GetGameDetails(true, bookDescriptionModel);

                } else
                    finish.GetGameDetails(true, bookDescriptionModel);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                loaded[0] = true;
                finish.GetGameDetails(false, null);

            }
        };


        Query query = mFirebaseHelper.getDataReference(GAME_PATH)
                .getRef();
        query.keepSynced(true);
        query.addListenerForSingleValueEvent(valueEventListener);
        final Timer t = new Timer();
        t.schedule(new TimerTask() {
            public void run() {
                t.cancel();
                AppLovinSdkUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!loaded[0])
                            finish.GetGameDetails(false, null);
                    }
                });
            }
        }, 20000);

    }

    /**
     * Reads the like and dislike counts of one book; a missing "likes" or "dislikes" field counts
     * as 0, and a missing node or cancellation reports false with 0 and 0. No timeout is set for
     * this read.
     */
    public static void GetVotesByGame(final String gameKey, final FinishGetVotes finishGetVotes) {
        final FirebaseHelper mFirebaseHelper = SingletonInAppBilling.Instance().getFirebaseHelper();

        ValueEventListener valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                BookDescriptionModel bookDescriptionModel = new BookDescriptionModel();

                if (dataSnapshot.getValue() != null) {

                    // Values are parsed through their string form, so numbers stored as Long or as
                    // text both turn into int.
                    Map<String, Object> votes = (Map<String, Object>) dataSnapshot.getValue();
                    int dislikes = 0;
                    if (votes.containsKey("dislikes"))
                        dislikes = Integer.parseInt(String.valueOf(votes.get("dislikes")));

                    int likes = 0;
                    if (votes.containsKey("likes"))
                        likes = Integer.valueOf(String.valueOf(votes.get("likes")));

                    finishGetVotes.GetVotes(gameKey, true, likes, dislikes);

                } else
                    finishGetVotes.GetVotes(gameKey, false, 0, 0);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                finishGetVotes.GetVotes(gameKey, false, 0, 0);

            }
        };

        String GAME_VOTES_PATH = FirebaseHelper.getInstance().getBOOK_VOTES_PATH();
        GAME_VOTES_PATH = String.format(GAME_VOTES_PATH, gameKey);
        Query query = mFirebaseHelper.getDataReference(GAME_VOTES_PATH)
                .getRef();
        query.keepSynced(true);
        query.addListenerForSingleValueEvent(valueEventListener);

    }

    /**
     * Loads the vote ranking ordered ascending by "v": three entries when firstThree is set,
     * otherwise pages of ten that resume from the last key and value stored in
     * SingletonInAppBilling.
     */
    public static void GetGamesTotalVotes(
            final FinishGetGameByTotalVotes finishGetGameByTotalVotes,
            boolean firstThree
    ) {
        final FirebaseHelper mFirebaseHelper = SingletonInAppBilling.Instance().getFirebaseHelper();

        final boolean[] loaded = {false};
        ValueEventListener valueEventListener = new ValueEventListener() {


            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                loaded[0] = true;

                List<TotalVoteBookModel> listTotalVoteBookModels = null;
                // Any snapshot passed in is non-null in practice, so an empty location still
                // reports success with an empty list.
                if (dataSnapshot != null) {
                    listTotalVoteBookModels = new ArrayList<>();
                    try {
                        for (DataSnapshot snapshot : dataSnapshot.getChildren()) {

                            // Drops the child equal to the stored cursor id; since a resumed page
                            // asks for 10 from the cursor, it holds at most nine new entries.
                            if (SingletonInAppBilling.Instance().getLastTopId() != Integer.valueOf(snapshot.getKey())) {
                                TotalVoteBookModel vote = snapshot.getValue(TotalVoteBookModel.class);
                                vote.setKey(snapshot.getKey());

                                // Every accepted entry moves the ranking cursor, including those
                                // read by the firstThree query.
                                SingletonInAppBilling.Instance().setLastTopId(Integer.parseInt(snapshot.getKey()));

                                SingletonInAppBilling.Instance().setLastTopValue(vote.getV());

                                listTotalVoteBookModels.add(vote);
                            }

                        }
                    } catch (Exception ex) {
                        Log.d("error", "Error: " + ex.getMessage());
                    }


                    finishGetGameByTotalVotes.GetTotalVotes(true, listTotalVoteBookModels);

                } else
                    finishGetGameByTotalVotes.GetTotalVotes(true, null);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                loaded[0] = true;
                finishGetGameByTotalVotes.GetTotalVotes(false, null);

            }
        };
        String GAME_VOTE = FirebaseHelper.getInstance().getBOOK_TOTAL_VOTES_PATH();

        Query query = null;
        if (firstThree)
            query = mFirebaseHelper.getDataReference(GAME_VOTE).getRef().orderByChild("v").limitToFirst(3);
        else if (SingletonInAppBilling.Instance().getLastTopId() == 0)
            query = mFirebaseHelper.getDataReference(GAME_VOTE).getRef().orderByChild("v").limitToFirst(10);
        else
            query = mFirebaseHelper.getDataReference(GAME_VOTE).getRef().orderByChild("v").startAt(SingletonInAppBilling.Instance().getLastTopValue(), String.valueOf(SingletonInAppBilling.Instance().getLastTopId())).limitToFirst(10);

        query.keepSynced(true);
        query.addListenerForSingleValueEvent(valueEventListener);
        final Timer t = new Timer();
        t.schedule(new TimerTask() {
            public void run() {
                t.cancel();
                AppLovinSdkUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!loaded[0])
                            finishGetGameByTotalVotes.GetTotalVotes(false, null);
                    }
                });
            }
        }, 20000);


    }

    /**
     * Records the user's vote locally, then adjusts the book's counts in a transaction: any
     * earlier vote is removed and the new one added, so voting again moves a vote instead of
     * counting it twice.
     */
    public static void setVote(final MyVoteComic myVoteComic, Context context, final FinishAction finishAction) {

        final String gameKey = myVoteComic.getKeyGame();
        final int myVote = myVoteComic.getMyVote();
        // 1 = liked before, 2 = disliked before
        int statusMyVoteBeforeToday = Utilities.saveVoteGamePreferences(context, myVoteComic);
        final boolean[] Me_liked = {false};
        final boolean[] Me_disliked = {false};
        if (statusMyVoteBeforeToday == 1) {
            Me_liked[0] = true;
        }
        if (statusMyVoteBeforeToday == 2) {
            Me_disliked[0] = true;
        }


        final FirebaseHelper mFirebaseHelper = SingletonInAppBilling.Instance().getFirebaseHelper();

        String GAME_PATH = String.format(FirebaseHelper.getInstance().getBOOK_VOTES_PATH(), gameKey);
        Query query = mFirebaseHelper.getDataReference(GAME_PATH)
                .getRef();
        query.keepSynced(true);
        // Firebase may run doTransaction several times with fresh data until it commits, so the
        // change is computed from the current node each time and not cached.
        query.getRef().runTransaction(new Transaction.Handler() {
            @NonNull
            @Override
            public Transaction.Result doTransaction(@NonNull MutableData newData) {


                VotesModel m = null;
                // A book with no votes yet starts from zero likes and zero dislikes.
                if (newData.getValue() == null) {
                    m = new VotesModel();
                    m.setDislikes(0);
                    m.setLikes(0);
                } else
                    m = newData.getValue(VotesModel.class);

                // Example: earlier like, new dislike, stored 5 likes and 3 dislikes become 4 likes
                // and 4 dislikes.
                if (Me_liked[0])
                    m.setLikes(m.getLikes() - 1);
                if (Me_disliked[0])
                    m.setDislikes(m.getDislikes() - 1);


                // A vote code other than 1 or 2 adds nothing, so only the earlier vote is removed.
                switch (myVote) {
                    case 1:
                        m.setLikes(m.getLikes() + 1);
                        break;
                    case 2:
                        m.setDislikes(m.getDislikes() + 1);
                        break;

                }


                newData.setValue(m);
                return Transaction.success(newData);
            }

            @Override
            public void onComplete(@Nullable DatabaseError databaseError, boolean committed, @Nullable DataSnapshot currentData) {


                // This runs even when the transaction fails or is not committed; the failure is then
                // reported and nothing more is written.
                if (databaseError != null || !committed) {
                    finishAction.finish(false);
                    return;
                }
                // Example: 7 likes and 2 dislikes give v = -5; the ranking query sorts ascending
                // on v, so the most-liked books come first.
                VotesModel votesModel = currentData.getValue(VotesModel.class);

                //Update the total votes of the game

                double total = ((votesModel.getLikes() - votesModel.getDislikes()) * -1);

                String GAME_VOTE = FirebaseHelper.getInstance().getBOOK_TOTAL_VOTES_PATH();
                Map<String, Object> taskMap = new HashMap<String, Object>();
                taskMap.put("v", total);
                // updateChildren writes only "v" under this book's key in the ranking path and
                // leaves its other fields there as they are.
                mFirebaseHelper.getDataReference(GAME_VOTE).child(gameKey).getRef().updateChildren(taskMap);

                finishAction.finish(true);

            }
        });
    }
}
