/*
 * Exercises voting and saving on the home lists, the details page and the Saved page. Results are
 * read from the database file (votes and totalVotes) and from the per-book preferences the app
 * keeps. Each test seeds twelve books, starts the app and clicks rows by adapter position. Twelve
 * seeded books give book 101+i exactly i likes. Some tests point the firebase.database.file
 * property at a missing file so that database calls made after it fail.
 */
package com.dallevio.apps.utilities.latestbooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevio.apps.utilities.latestbooks.fragments.HomeFragment;
import com.dallevio.apps.utilities.latestbooks.fragments.SavedFragment;
import com.dallevio.apps.utilities.latestbooks.utilities.Utilities;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.junit.Test;

import java.io.File;
import java.util.Arrays;
import java.util.Map;

/** Votes and saved books. */
public class VoteAndSaveTest extends AppTest {

    /**
     * Reads votes/<key> and totalVotes/<key>, where v must equal dislikes minus likes, so 2 likes
     * and 0 dislikes give v = -2. The expected values are boxed as Long, so the stored numbers
     * must read back as Long.
     */
    private void assertVotes(String key, long likes, long dislikes) throws Exception {
        Map<?, ?> votes = (Map<?, ?>) read("votes/" + key);
        assertEquals(likes, votes.get("likes"));
        assertEquals(dislikes, votes.get("dislikes"));
        assertEquals(dislikes - likes, ((Map<?, ?>) read("totalVotes/" + key)).get("v"));
    }

    /** Each row's radios show the stored vote of the book that the row now shows. */
    private void assertRadios(RecyclerView list, String... likedBooks) {
        // Every row must be bound, because findViewHolderForAdapterPosition returns null for a row
        // that is not laid out.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            String name = ((TextView) row.findViewById(R.id.txtTitleComic)).getText().toString();
            assertEquals(name, Arrays.asList(likedBooks).contains(name), ((RadioButton) row.findViewById(R.id.radioLike)).isChecked());
            assertFalse(name, ((RadioButton) row.findViewById(R.id.radioDislike)).isChecked());
        }
    }

    @Test
    public void aSecondVoteInARowReplacesTheFirst() throws Exception {
        twelveBooks();
        start();
        RecyclerView list = main.findViewById(R.id.rvNewReleases);
        // Book 102 starts with 1 like. A like makes it 2 and stores vote 1. Switching to dislike
        // moves the count across to 1 like and 1 dislike and stores vote 2.
        click(list, 1, R.id.radioLike);
        assertVotes("102", 2, 0);
        assertEquals(1, Utilities.getVoteByGamePreferences(main, "102"));
        assertEquals("2", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txtLikeVotes)).getText().toString());
        click(list, 1, R.id.radioDislike);
        assertVotes("102", 1, 1);
        assertEquals(2, Utilities.getVoteByGamePreferences(main, "102"));
    }

    @Test
    public void aVoteOnTheDetailsPageChangesTheCounters() throws Exception {
        twelveBooks();
        start();
        // Book 101 starts at 0 likes, so a dislike on its details page gives 0 likes and 1
        // dislike, and the details counter shows 1.
        click((RecyclerView) main.findViewById(R.id.rvNewReleases), 0, R.id.linContent);
        View details = fragment(HomeFragment.class).getComicDetailsFragment().getView();
        click(details.findViewById(R.id.radioDislike));
        assertVotes("101", 0, 1);
        assertEquals("1", ((TextView) details.findViewById(R.id.txtDislikeVotes)).getText().toString());
    }

    @Test
    public void savedBooksAreListedAndRemovedUntilTheEmptyViewShows() throws Exception {
        twelveBooks();
        start();
        RecyclerView list = main.findViewById(R.id.rvNewReleases);
        // Row 0 is saved directly and row 2 is only liked, yet both 101 and 103 end up in the
        // saved list.
        click(list, 0, R.id.imgSave);
        click(list, 2, R.id.radioLike);
        assertTrue(Utilities.haveGameInPreferences(main, prefs().getString(string(R.string.savedGame), ""), "101"));
        assertTrue(Utilities.haveGameInPreferences(main, prefs().getString(string(R.string.savedGame), ""), "103"));

        click(main.findViewById(R.id.menuSaved));
        RecyclerView saved = main.findViewById(R.id.rvSavedGames);
        assertEquals(2, saved.getAdapter().getItemCount());
        // Each removal shrinks the Saved list, and the empty view shows only after the last book
        // is removed.
        click(saved, 0, R.id.imgSave);
        assertEquals(1, saved.getAdapter().getItemCount());
        View empty = fragment(SavedFragment.class).getView().findViewById(R.id.linEmpty);
        assertFalse(empty.isShown());
        click(saved, 0, R.id.imgSave);
        assertEquals(0, Utilities.GetSavedGames(main).size());
        assertTrue(empty.isShown());
    }

    @Test
    public void theSaveButtonOnTheDetailsPageStoresAndRemovesTheBook() throws Exception {
        twelveBooks();
        start();
        // Row 3 is book 104. The details save button toggles: the first click stores the book and
        // the second removes it.
        click((RecyclerView) main.findViewById(R.id.rvNewReleases), 3, R.id.linContent);
        View details = fragment(HomeFragment.class).getComicDetailsFragment().getView();
        click(details.findViewById(R.id.linSave));
        assertEquals(1, Utilities.GetSavedGames(main).size());
        assertEquals("104", Utilities.GetSavedGames(main).get(0).getID());
        click(details.findViewById(R.id.linSave));
        assertEquals(0, Utilities.GetSavedGames(main).size());
    }

    @Test
    public void reboundRowsShowTheirOwnBooksVoteAndSendNoneOfTheirOwn() throws Exception {
        twelveBooks();
        start();
        RecyclerView list = main.findViewById(R.id.rvNewReleases);
        // Row 6 is book 107. After details are opened and closed, the rebound rows must show only
        // that like and no vote left over on a reused row.
        click(list, 6, R.id.radioLike);
        click(list, 0, R.id.linContent);
        main.onBackPressed();
        Host.idle();
        assertRadios(list, "Book 107");

        click(main.findViewById(R.id.radioTopRated));
        RecyclerView top = main.findViewById(R.id.rvTopGames);
        click(top, 0, R.id.radioLike);
        // The bottom refresh loads the rest of Top Rated, giving 12 rows.
        fragment(HomeFragment.class).onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        Host.idle();
        assertEquals(12, top.getAdapter().getItemCount());
        for (int i = 0; i < 12; i++)
            assertVotes(String.valueOf(101 + i), i + (i == 6 || i == 11 ? 1 : 0), 0);
        assertRadios(top, "Book 112", "Book 107");
    }

    @Test
    public void removingASavedBookLeavesItsVoteOffTheNextRow() throws Exception {
        twelveBooks();
        start();
        RecyclerView list = main.findViewById(R.id.rvNewReleases);
        // Book 101 is saved, 102 is liked (which also saves it) and 103 is saved. Removing the
        // first saved row leaves two rows. The like must stay on 102's row, and 103 keeps its 2
        // likes and 0 dislikes.
        click(list, 0, R.id.imgSave);
        click(list, 1, R.id.radioLike);
        click(list, 2, R.id.imgSave);
        click(main.findViewById(R.id.menuSaved));
        RecyclerView saved = main.findViewById(R.id.rvSavedGames);
        click(saved, 0, R.id.imgSave);
        assertEquals(2, saved.getAdapter().getItemCount());
        assertRadios(saved, "Book 102");
        assertVotes("103", 2, 0);
    }

    @Test
    public void aBookWhoseDetailsFailToLoadIsNotSaved() throws Exception {
        twelveBooks();
        start();
        // With the database pointed at a missing file, loading the book's details fails, and the
        // save must not be stored.
        System.setProperty("firebase.database.file", new File(folder.getRoot(), "missing.json").getPath());
        click((RecyclerView) main.findViewById(R.id.rvNewReleases), 0, R.id.imgSave);
        assertEquals(0, Utilities.GetSavedGames(main).size());
    }

    @Test
    public void aVoteThatTheDatabaseRefusesChangesNoCounter() throws Exception {
        twelveBooks();
        start();
        String file = System.getProperty("firebase.database.file");
        System.setProperty("firebase.database.file", new File(folder.getRoot(), "missing.json").getPath());
        click((RecyclerView) main.findViewById(R.id.rvNewReleases), 1, R.id.radioDislike);
        // The real path is restored before reading, so assertVotes sees the real file: book 102
        // still has 1 like and 0 dislikes.
        System.setProperty("firebase.database.file", file);
        assertVotes("102", 1, 0);
    }

    @Test
    public void anEmptySavedPageHidesTheLoading() throws Exception {
        twelveBooks();
        start();
        click(main.findViewById(R.id.menuSaved));
        assertTrue(fragment(SavedFragment.class).getView().findViewById(R.id.linEmpty).isShown());
        // With nothing saved, the empty view must show and the settings dialog must not be left
        // showing.
        assertFalse(main.getDialogsHelper().settingsDialog.isShowing());
    }
}
