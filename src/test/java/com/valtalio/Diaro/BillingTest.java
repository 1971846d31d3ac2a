/*
 * Robolectric tests of buying the pro version through the Google Play billing stub
 * (BillingServiceStub) and the Amazon PurchasingManager, and of the pro check that guards Dropbox
 * sync and Dropbox backups. Each test sets up the store through static test hooks such as
 * testUnlistSku, testPurchaseSucceedsFor and testPurchaseUpdatesFail, then drives the screens. It
 * reads the result through Static.isProVersion over the "diaro" shared preferences, which is the
 * same file the purchase code writes to. The hooks are static, so the store state has to be reset
 * after every test.
 */
package com.valtalio.Diaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.amazon.inapp.purchasing.PurchasingManager;
import com.android.vending.billing.BillingServiceStub;
import com.valtalio.Diaro.Backup.ActivityBackupRestore;
import com.valtalio.Diaro.Billing.ActivityProVersion;
import com.valtalio.Diaro.Billing.AmazonPurchaseObserver;
import com.valtalio.Diaro.Other.Static;
import com.valtalio.Diaro.Settings.ActivitySettingsSyncGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Buying the pro version (Google Play and Amazon stand-ins) and the pro check on the pro-only jobs. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    /**
     * Item id used for every purchase request and for unlisting, so all tests talk about the same
     * managed item.
     */
    private static final String PRO = ActivityProVersion.MANAGED_PURCHASE_PRO_VERSION;

    @Before
    public void start() {
        Screen.inlineTasks();
    }

    @After
    public void resetStores() {
        // The store hooks are static calls, so an unlisted SKU or a forced success set by one test
        // is cleared here before the next test runs.
        BillingServiceStub.testReset();
        PurchasingManager.testReset();
    }

    @Test
    public void withoutPurchaseProStaysOffAndProJobsLeadToProScreen() throws Exception {
        Diaro diaro = Robolectric.buildActivity(Diaro.class).setup().get();
        StartProgram.startServices(RuntimeEnvironment.getApplication());
        Screen.settle();
        // Drains every activity started so far, so the next getNextStartedActivity call in
        // assertProScreenStarted can only see what the sync click launches.
        while (shadowOf(diaro).getNextStartedActivity() != null) {
            // the welcome popup
        }
        diaro.findViewById(R.id.SYNC).performClick();
        assertProScreenStarted(diaro);

        ActivitySettingsSyncGroup sync = Robolectric.buildActivity(ActivitySettingsSyncGroup.class).setup().get();
        CheckBoxPreference connect = (CheckBoxPreference) sync.findPreference("DROPBOX_CONNECT");
        // Without pro, ticking Dropbox connect must open the pro screen and leave the box
        // unticked.
        connect.performClick(sync.getPreferenceScreen());
        assertProScreenStarted(sync);
        assertFalse(connect.isChecked());

        ActivityBackupRestore backups = Robolectric.buildActivity(ActivityBackupRestore.class).setup().get();
        Spinner location = (Spinner) backups.findViewById(R.id.BACKUP_LOCATION);
        // Choosing Dropbox as the backup location without pro opens the pro screen and puts the
        // spinner back to the SD card position.
        location.setSelection(backups.SELECTED_LOCATION_DROPBOX);
        Screen.settle();
        assertProScreenStarted(backups);
        assertEquals(backups.SELECTED_LOCATION_SD_CARD, location.getSelectedItemPosition());

        // the store answers unpaid
        ActivityProVersion screen = proScreen();
        Button buy = (Button) screen.findViewById(R.id.BUTTON_BUY_PRO_VERSION);
        // The price comes from the store's item details; when the item is unlisted, the button
        // keeps the plain get_pro text instead, as the last test shows.
        assertEquals("Get PRO - $4.99", buy.getText().toString());
        // Without a hook that makes it succeed, the purchase fails: pro stays off, the error toast
        // shows and the buy button stays visible.
        Screen.click(buy);
        assertFalse(isPro(screen));
        assertEquals(screen.getString(R.string.errorInPurchase), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, buy.getVisibility());
    }

    @Test
    public void testsOwnPurchaseTurnsProOnAndTheNextStartKeepsIt() {
        ActivityProVersion screen = Screen.buyPro();
        assertTrue(isPro(screen));
        assertEquals(screen.getString(R.string.purchaseThankYou), ShadowToast.getTextOfLatestToast());
        assertEquals(screen.getString(R.string.pro_version_active),
                ((TextView) screen.findViewById(R.id.PRO_VERSION_TEXT)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.BUTTON_BUY_PRO_VERSION).getVisibility());

        // the start checks the store's inventory again: the item is owned
        screen.getSharedPreferences("diaro", 0).edit().remove("diaro.last_check").commit();
        Robolectric.buildActivity(Diaro.class).setup();
        Screen.settle();
        assertTrue(isPro(screen));
    }

    @Test
    public void amazonPurchaseTurnsProOnAndAFailedPurchaseCheckKeepsIt() {
        ActivityProVersion screen = proScreen();
        // The observer must be registered before any request, because responses go to it; it
        // writes pro into the same "diaro" preferences that isPro reads.
        PurchasingManager.registerObserver(new AmazonPurchaseObserver(screen, screen.getSharedPreferences("diaro", 0)));
        // The first request comes before testPurchaseSucceedsFor, so it must not turn pro on.
        PurchasingManager.initiatePurchaseRequest(PRO);
        Screen.settle();
        assertFalse(isPro(screen));

        PurchasingManager.testPurchaseSucceedsFor(PRO);
        PurchasingManager.initiatePurchaseRequest(PRO);
        Screen.settle();
        assertTrue(isPro(screen));

        // restoring purchases while the store can't be reached turns nothing off
        PurchasingManager.testPurchaseUpdatesFail(true);
        // Asking for the user id triggers the purchase-update pass, which is set to fail here; pro
        // must stay on.
        PurchasingManager.initiateGetUserIdRequest();
        Screen.settle();
        assertTrue(isPro(screen));
    }

    @Test
    public void proItemWithoutStoreDetailsLeavesThePlainBuyButton() {
        // Unlisting has to happen before the screen is built, because the screen reads the item
        // details while it is being set up.
        BillingServiceStub.testUnlistSku(PRO);
        ActivityProVersion screen = proScreen();
        Button buy = (Button) screen.findViewById(R.id.BUTTON_BUY_PRO_VERSION);
        assertEquals(screen.getString(R.string.get_pro), buy.getText().toString());
        assertEquals(View.VISIBLE, buy.getVisibility());
    }

    private static ActivityProVersion proScreen() {
        ActivityProVersion screen = Robolectric.buildActivity(ActivityProVersion.class).setup().get();
        Screen.settle();
        return screen;
    }

    private static boolean isPro(Activity activity) {
        return Static.isProVersion(activity, activity.getSharedPreferences("diaro", 0));
    }

    private static void assertProScreenStarted(Activity from) {
        Screen.settle();
        // Each call uses up one started intent. If nothing was started, started is null and
        // getComponent throws.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(ActivityProVersion.class.getName(), started.getComponent().getClassName());
    }
}
