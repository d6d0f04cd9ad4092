/*
 * Drives the navigation drawer's rows on a started MainActivity and checks what each row leaves
 * behind: a stored preference, a started intent, a dialog found by its tag, a snackbar, or a
 * submission at the feedback receiver. Each test calls start() first, then clicks a row and reads
 * the result. Tests that need a second launch reassign main from host.start(), so later lookups go
 * to the new activity. Both helpers read from main, so they only work once it is set.
 */
package com.dallevio.apps.utilities.latestbooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dallevio.apps.utilities.latestbooks.fragments.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;
import java.util.concurrent.Callable;

/** The drawer's language, links, feedback, rate and share-and-reward rows. */
public class MenuTest extends AppTest {

    /**
     * Finds the dialog fragment by the tag the app shows it under and asserts that its dialog is
     * on screen. The cast and the getDialog() call assume the tag exists, so an absent dialog ends
     * the test with a NullPointerException instead of an assertion message.
     */
    private View dialog(String tag) {
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(dialog.getDialog().isShowing());
        return dialog.getView();
    }

    /**
     * True when the text appears anywhere under the coordinator view, which is where the snackbars
     * are looked for.
     */
    private boolean snackbar(String text) {
        return showsText(main.findViewById(R.id.coordinator), text);
    }

    @Test
    public void aPickedLanguageIsStoredAndTheAppRestartsInIt() throws Exception {
        start();
        click(main.findViewById(R.id.linLanguage));
        // The language row starts the picker for a result. The test expects request code 500, and
        // the same intent is later handed back to main through receiveResult.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(500, request.requestCode);
        // The picker is built from the exact intent that main sent, so it sees the extras the app
        // passed.
        LanguageSettingsActivity languages = Robolectric.buildActivity(LanguageSettingsActivity.class, request.intent).setup().get();
        ListView list = languages.findViewById(R.id.listLanguages);
        // Position 1 must be Spanish. Clicking it must store "es" under the language key and
        // finish the picker.
        assertEquals("español", list.getAdapter().getItem(1));
        shadowOf(list).performItemClick(1);
        assertEquals("es", prefs().getString(string(R.string.preferences_language), null));
        assertTrue(languages.isFinishing());

        // Returning RESULT_OK makes main finish and start a new MainActivity. Building that next
        // started intent stands for the relaunch, and the Spanish title and tab label show that
        // the stored language is in use.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertTrue(main.isFinishing());
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup().get();
        Host.idle();
        assertEquals("Últimos Libros", ((TextView) restarted.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("Novedades", ((TextView) restarted.findViewById(R.id.radioNewReleases)).getText().toString());
    }

    @Test
    public void linkRowsOpenTheBrowserOrTheStore() throws Exception {
        start();
        click(main.findViewById(R.id.linPrivacyPolicy));
        // Each row must start an intent whose data is the exact link. nextStarted() takes one
        // started intent per click, so clicks and reads have to stay in the same order.
        assertEquals("https://www.example.com/privacy-policy", nextStarted().getDataString());
        click(main.findViewById(R.id.linTipcalculator));
        assertEquals("https://play.google.com/store/apps/details?id=com.dallevio.apps.utilities.tipcalculator", nextStarted().getDataString());
        click(main.findViewById(R.id.iconInstagram));
        Intent social = nextStarted();
        assertEquals(Intent.ACTION_VIEW, social.getAction());
        assertEquals("https://www.instagram.com/", social.getDataString());
    }

    @Test
    public void feedbackRefusesAnEmptyMessageAndSendsAGoodOne() throws Exception {
        start();
        // Counting the receiver's earlier submissions first means this test's submission is always
        // at index before, whatever was posted earlier.
        final int before = Host.feedbackReceiver.getReceived().size();
        click(main.findViewById(R.id.linFeedback));
        View view = dialog("feedbak dialog");
        EditText message = view.findViewById(R.id.edtMessage);
        // Sending with an empty message must set the error text on the message field, keep the
        // dialog showing and post nothing.
        click(view.findViewById(R.id.btnSend));
        assertEquals("Write a message", message.getError().toString());
        assertNotNull(dialog("feedbak dialog"));
        assertEquals(before, Host.feedbackReceiver.getReceived().size());

        ((EditText) view.findViewById(R.id.edtEmail)).setText("reader@example.com");
        message.setText("More fantasy, please");
        click(view.findViewById(R.id.btnSend));
        // The send completes asynchronously, so the test polls until the thanks snackbar shows
        // before it reads the receiver.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return snackbar("Thanks, your feedback was sent");
            }
        });
        // The posted form has eight fields. This test checks five of them: the typed message and
        // email, the fixed device id, the app name and the platform.
        Map<String, String> fields = Host.feedbackReceiver.getReceived().get(before);
        assertEquals("More fantasy, please", fields.get("message"));
        assertEquals("a1b2c3d4e5f60718", fields.get("device_id"));
        assertEquals("Latest Books", fields.get("app"));
        assertEquals("android", fields.get("os"));
        assertEquals("reader@example.com", fields.get("email"));
        assertEquals(8, fields.size());
    }

    @Test
    public void rateFromTheDrawerOpensTheStoreAndIsStored() throws Exception {
        start();
        click(main.findViewById(R.id.linRateUs));
        // Tapping Rate must store the rate flag as true and open the app's own store page.
        click(dialog("rateus dialog").findViewById(R.id.btnRate));
        assertTrue(prefs().getBoolean(string(R.string.preferences_rate), false));
        assertEquals("https://play.google.com/store/apps/details?id=com.dallevio.apps.utilities.latestbooks", nextStarted().getDataString());
    }

    @Test
    public void theRateDialogShowsByItselfOnceTheLaunchCountPassesThree() throws Exception {
        // Seeds the counter at 2 with no rating. Each launch adds one, so the first start raises
        // it to 3 without a dialog, and the second start shows the dialog.
        prefs().edit().putInt(string(R.string.preferences_count_some_love), 2).putBoolean(string(R.string.preferences_rate), false).commit();
        start();
        assertEquals(null, main.getSupportFragmentManager().findFragmentByTag("rateus dialog"));
        main = host.start();
        // Later must reset the counter to 0 and leave the rate flag false.
        click(dialog("rateus dialog").findViewById(R.id.btnLater));
        assertEquals(0, prefs().getInt(string(R.string.preferences_count_some_love), -1));
        assertFalse(prefs().getBoolean(string(R.string.preferences_rate), false));
    }

    @Test
    public void sharingTheAppRewardsTheUserAndStopsTheBanners() throws Exception {
        start();
        // Sharing starts a chooser for a result. The text of the wrapped send intent must end with
        // the app's store link.
        click(main.findViewById(R.id.linSharerewarded));
        click(dialog("share dialog").findViewById(R.id.btnShare));
        ShadowActivity.IntentForResult share = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, share.intent.getAction());
        String text = ((Intent) share.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.endsWith("https://play.google.com/store/apps/details?id=com.dallevio.apps.utilities.latestbooks"));
        // The reward flag is already stored at this point, before any result comes back.
        assertTrue(prefs().getBoolean(string(R.string.shareAndRewarded), false));
        // Returning RESULT_OK to main then shows the thanks snackbar.
        shadowOf(main).receiveResult(share.intent, Activity.RESULT_OK, null);
        Host.idle();
        assertTrue(snackbar("Thanks for sharing!"));

        // With the reward stored, a relaunched home page keeps its banner view GONE.
        main = host.start();
        assertEquals(View.GONE, fragment(HomeFragment.class).getAdView().getVisibility());
    }
}
