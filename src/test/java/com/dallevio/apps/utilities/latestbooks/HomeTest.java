/*
 * Drives the home screen on the twelve-book database: the genre spinner, paging of new releases
 * and top rated, a failed load and the details page. Tests call HomeFragment.onRefresh directly,
 * with BOTTOM for the next page and TOP to reload the first, then idle the looper through Host
 * before reading the adapters. listed() reads the new-releases adapter's model list rather than
 * its views, so rows not yet laid out still count.
 */
package com.dallevio.apps.utilities.latestbooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevio.apps.utilities.latestbooks.adapters.BookRVAdapter;
import com.dallevio.apps.utilities.latestbooks.fragments.HomeFragment;
import com.dallevio.apps.utilities.latestbooks.model.BookModel;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Genres, new releases, top rated and the details. */
public class HomeTest extends AppTest {

    private List<String> listed() {
        List<String> names = new ArrayList<>();
        RecyclerView list = main.findViewById(R.id.rvNewReleases);
        for (BookModel book : ((BookRVAdapter) list.getAdapter()).getBooksModelList())
            names.add(book.getNameBook());
        return names;
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void spinnerListsAllThenTheGenresFromTheDatabase() throws Exception {
        twelveBooks();
        start();
        Spinner spinner = main.findViewById(R.id.spinnerPlatform);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++)
            names.add(text(spinner.getAdapter().getView(i, null, spinner), R.id.txtNamePlatform));
        assertEquals(java.util.Arrays.asList("All", "Science Fiction", "Mystery"), names);
    }

    @Test
    public void newReleasesPageByTenNewestFirstAndKeepTheListWhenNothingIsLeft() throws Exception {
        twelveBooks();
        start();
        // Pages hold ten books, and 101 to 110 come first because 101 has the latest date.
        List<String> firstPage = new ArrayList<>();
        for (int i = 101; i <= 110; i++)
            firstPage.add("Book " + i);
        assertEquals(firstPage, listed());

        HomeFragment home = fragment(HomeFragment.class);
        // BOTTOM asks for the next page; only 111 and 112 remain, so the list grows to twelve.
        home.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        Host.idle();
        firstPage.add("Book 111");
        firstPage.add("Book 112");
        assertEquals(firstPage, listed());
        // A further BOTTOM with nothing left keeps the twelve rows rather than clearing them.
        home.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        Host.idle();
        assertEquals(firstPage, listed());

        // TOP reloads from the start, so the list goes back to its first ten.
        home.onRefresh(SwipyRefreshLayoutDirection.TOP);
        Host.idle();
        assertEquals(firstPage.subList(0, 10), listed());
    }

    @Test
    public void aGenreListsOnlyItsBooks() throws Exception {
        twelveBooks();
        start();
        ((Spinner) main.findViewById(R.id.spinnerPlatform)).setSelection(2);
        Host.idle();
        assertEquals(java.util.Arrays.asList("Book 102", "Book 104", "Book 106", "Book 108", "Book 110", "Book 112"), listed());
    }

    @Test
    public void aFailedLoadShowsTheNoInternetSnackbar() throws Exception {
        twelveBooks();
        start();
        // The next load reads a file that was never created, and the test expects that failure to
        // show the snackbar.
        System.setProperty("firebase.database.file", new File(folder.getRoot(), "missing.json").getPath());
        fragment(HomeFragment.class).onRefresh(SwipyRefreshLayoutDirection.TOP);
        Host.idle();
        assertTrue(showsText(main.findViewById(R.id.coordinator), "No internet connection"));
    }

    @Test
    public void topRatedShowsAPodiumByNetVotesAndPagesTheList() throws Exception {
        twelveBooks();
        start();
        // Net votes are likes minus dislikes. With likes = i, 112 has 11 and leads the podium,
        // followed by 111 and 110, and the list below pages by ten.
        click(main.findViewById(R.id.radioTopRated));
        assertTrue(main.findViewById(R.id.linTopRate).isShown());
        assertFalse(main.findViewById(R.id.linNewReleases).isShown());
        assertEquals("Book 112", text(main.getWindow().getDecorView(), R.id.txtName1));
        assertEquals("11", text(main.getWindow().getDecorView(), R.id.txtTotalVotes1));
        assertEquals("Book 111", text(main.getWindow().getDecorView(), R.id.txtName2));
        assertEquals("Book 110", text(main.getWindow().getDecorView(), R.id.txtName3));
        RecyclerView top = main.findViewById(R.id.rvTopGames);
        assertEquals(10, top.getAdapter().getItemCount());

        // A BOTTOM refresh while top rated is shown pages that list to twelve and leaves the
        // podium as it was.
        fragment(HomeFragment.class).onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        Host.idle();
        assertEquals(12, top.getAdapter().getItemCount());
        assertEquals("Book 112", text(main.getWindow().getDecorView(), R.id.txtName1));
    }

    @Test
    public void topRatedCheckedAgainShowsTheFirstPageOnceAndHidesTheLoading() throws Exception {
        twelveBooks();
        start();
        // Checking top rated a second time must not add a second first page: the count stays 10,
        // and the rows run from 112 down to 103 in order.
        click(main.findViewById(R.id.radioTopRated));
        click(main.findViewById(R.id.radioNewReleases));
        click(main.findViewById(R.id.radioTopRated));
        RecyclerView top = main.findViewById(R.id.rvTopGames);
        assertEquals(10, top.getAdapter().getItemCount());
        for (int i = 0; i < 10; i++)
            assertEquals("Book " + (112 - i), text(top.findViewHolderForAdapterPosition(i).itemView, R.id.txtTitleComic));
        // The dialog from getDialogsHelper must be closed once the page is shown.
        assertFalse(main.getDialogsHelper().settingsDialog.isShowing());
    }

    @Test
    public void aRowOrAPodiumPlaceOpensTheDetails() throws Exception {
        twelveBooks();
        StringBuilder description = new StringBuilder();
        for (int i = 0; i < 25; i++)
            description.append("Word word ");
        // Book 101 is written again over its twelveBooks row, now with an ISBN-10 and a
        // 250-character description. Only the ISBN-10 line should show, since the other codes and
        // the publisher are empty.
        book(101, "Book 101", "Science Fiction", 20261130, "1234567890", "", "", description.toString(), 0, 0);
        start();
        click((RecyclerView) main.findViewById(R.id.rvNewReleases), 0, R.id.linContent);
        View details = fragment(HomeFragment.class).getComicDetailsFragment().getView();
        // A description over 200 characters is cut to its first 200 with "..." added, and the Read
        // more link appears.
        assertEquals(description.substring(0, 200) + "...", text(details, R.id.txtDescription));
        assertTrue(details.findViewById(R.id.txtReadMore).isShown());
        assertEquals("Nov 30, 2026", text(details, R.id.txtDate));
        assertTrue(details.findViewById(R.id.linISBN10).isShown());
        assertFalse(details.findViewById(R.id.linISBN13).isShown());
        assertFalse(details.findViewById(R.id.linAsin).isShown());
        assertFalse(details.findViewById(R.id.linPublisher).isShown());
        click(details.findViewById(R.id.txtReadMore));
        // Read more restores the full text; trim removes the trailing space left by the last "Word
        // word ".
        assertEquals(description.toString().trim(), text(details, R.id.txtDescription).trim());
        assertFalse(details.findViewById(R.id.txtReadMore).isShown());

        // Back leaves the details. The first podium place then opens book 112, shown both in
        // txtTitle on the window and in the details page's title.
        main.onBackPressed();
        click(main.findViewById(R.id.radioTopRated));
        click(main.findViewById(R.id.relPlace1));
        assertEquals("Book 112", text(main.getWindow().getDecorView(), R.id.txtTitle));
        assertEquals("Book 112", text(fragment(HomeFragment.class).getComicDetailsFragment().getView(), R.id.txtTitleComic));
    }
}
