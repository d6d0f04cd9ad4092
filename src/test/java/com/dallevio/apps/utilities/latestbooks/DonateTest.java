/*
 * Checks the donate page against the BillingServiceStandIn that Host binds to the billing intent,
 * priced $0.99, $2.99 and $4.99 for the three packages. The first test opens the page, waits for
 * the prices, taps the first package and expects an unpaid-purchase dialog with no change in
 * state. The second has the service report a package as owned before the app starts. It then
 * expects the app's inventory to leave that package out, with the price, banner and preferences
 * unchanged.
 */
package com.dallevio.apps.utilities.latestbooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.dallevio.apps.utilities.latestbooks.fragments.HomeFragment;
import com.dallevio.mainmenu.helpers.IabHelper;
import com.dallevio.mainmenu.helpers.IabResult;
import com.dallevio.mainmenu.helpers.Inventory;
import com.dallevio.mainmenu.helpers.SingletonInAppBilling;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

/** The donate page over the billing stand-in. */
public class DonateTest extends AppTest {

    /**
     * Reads a price label from the activity's view tree.
     */
    private String price(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void theDonatePageShowsThePricesAndAPurchaseEndsUnpaid() throws Exception {
        twelveBooks();
        start();
        click(main.findViewById(R.id.menuPremium));
        // Prices arrive later from the billing query, so the test waits for the third one before
        // reading the other two.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return price(R.id.txtPremium3).equals("$4.99");
            }
        });
        assertEquals("$0.99", price(R.id.txtPremium));
        assertEquals("$2.99", price(R.id.txtPremium2));

        click(main.findViewById(R.id.linPremium));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Purchase not completed", ((TextView) dialog.findViewById(R.id.txtTittleImg)).getText().toString());
        // The purchase does not complete, so the first package's flag stays false and its price
        // label is unchanged.
        assertFalse(SingletonInAppBilling.isHaveDonationPRO1());
        assertEquals("$0.99", price(R.id.txtPremium));
        click(dialog.findViewById(R.id.btnDone));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anUnsignedPackageThatTheStoreReportsOwnedIsRefused() throws Exception {
        twelveBooks();
        // Host is built by hand here so the owned package can be set on its billing service before
        // the app starts and queries it.
        host = new Host(writeData());
        host.billing.setOwned(SingletonInAppBilling.getSkuPackagePro2());
        main = host.start();
        final Inventory[] inventory = {null};
        final boolean[] asked = {false};
        // A query of the test's own starts only once the app's query, begun at setup, has ended.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // isSetupDone gates the call. The catch retries on the next poll while the app's
                // own query still runs, and asked stops a second query once one has started.
                if (!asked[0] && main.getmHelper().isSetupDone()) {
                    try {
                        main.getmHelper().queryInventoryAsync(new IabHelper.QueryInventoryFinishedListener() {
                            public void onQueryInventoryFinished(IabResult result, Inventory owned) {
                                inventory[0] = owned;
                            }
                        });
                        asked[0] = true;
                    } catch (IabHelper.IabAsyncInProgressException e) {
                        // the app's query is still running
                    }
                }
                // The wait ends only once the listener has handed over an inventory.
                return inventory[0] != null;
            }
        });
        // The reported package is absent from the inventory, and none of its effects show: the
        // price stays, the banner stays visible and no reward mark is written.
        assertFalse(inventory[0].hasPurchase(SingletonInAppBilling.getSkuPackagePro2()));
        assertEquals("$2.99", price(R.id.txtPremium2));
        assertEquals(View.VISIBLE, fragment(HomeFragment.class).getAdView().getVisibility());
        assertFalse(prefs().contains(string(R.string.shareAndRewarded)));
    }
}
