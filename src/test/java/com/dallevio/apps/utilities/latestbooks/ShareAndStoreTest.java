/*
 * Checks how a book leaves the app. The details toolbar's share icon sends a chooser carrying the
 * cover as a content stream, plus the title, blurb and an Amazon link. The buy rows open an Amazon
 * page built from the first code that qualifies among ISBN-10, ISBN-13 and ASIN. Each test seeds
 * books with twelveBooks() and book(...), starts the app, and reads the started intents in the
 * order the clicks made them.
 */
package com.dallevio.apps.utilities.latestbooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevio.apps.utilities.latestbooks.fragments.HomeFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** Sharing a book and its store link. */
public class ShareAndStoreTest extends AppTest {

    @Test
    public void theToolbarShareIconSharesTheCoverAndTheStoreLink() throws Exception {
        twelveBooks();
        book(101, "Book 101", "Science Fiction", 20261130, "1234567890", "", "", "About book 101", 0, 0);
        start();
        // The storage read permission is granted before the click, so the share runs with storage
        // access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click((RecyclerView) main.findViewById(R.id.rvNewReleases), 0, R.id.linContent);
        assertTrue(main.findViewById(R.id.imgShare).isShown());
        click(main.findViewById(R.id.imgShare));
        // The chooser is started asynchronously, so the test polls until some activity has been
        // started.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
            }
        });
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // Opening the stream shows that the content URI leads to readable data, not just that it
        // is well formed.
        assertNotNull(main.getContentResolver().openInputStream(stream));
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Book 101\n\nAbout book 101"));
        // Book 101 has a ten-character ISBN-10, so its link puts that code both in the path and as
        // the keywords value.
        assertTrue(text, text.endsWith("Buy it here:\nhttps://www.amazon.com/dp/1234567890?keywords=1234567890"));
    }

    @Test
    public void theBuyRowOpensTheStorePageForIsbn10ThenIsbn13ThenAsin() throws Exception {
        twelveBooks();
        book(101, "Book 101", "Science Fiction", 20261130, "1234567890", "9781234567897", "B0ASIN0001", "", 0, 0);
        book(102, "Book 102", "Mystery", 20261129, "12345", "9781234567897", "B0ASIN0002", "", 0, 0);
        book(103, "Book 103", "Science Fiction", 20261128, "", "978123456", "B0ASIN0003", "", 0, 0);
        start();
        RecyclerView list = main.findViewById(R.id.rvNewReleases);
        // Shows the fallback order on rows 0 to 2. Book 101 uses its ISBN-10. Book 102's "12345"
        // is passed over for its ISBN-13. Book 103 has no ISBN-10 and a nine-digit ISBN-13, so its
        // ASIN is used.
        String[] expected = {"1234567890", "9781234567897", "B0ASIN0003"};
        for (int i = 0; i < 3; i++) {
            click(list, i, R.id.linByAmazon);
            Intent store = nextStarted();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("https://www.amazon.com/dp/" + expected[i] + "?keywords=" + expected[i], store.getDataString());
        }

        // The buy row on the details page for book 102 must choose the same ISBN-13 as its list
        // row.
        click(list, 1, R.id.linContent);
        click(fragment(HomeFragment.class).getComicDetailsFragment().getView().findViewById(R.id.linByAmazon));
        assertEquals("https://www.amazon.com/dp/9781234567897?keywords=9781234567897", nextStarted().getDataString());
    }
}
