/*
 * Checks what the Diaro entry list does each time it is started under Robolectric: which screens
 * it asks for with startActivityForResult, whether the pro flag ends up on or off after the
 * store's purchases are restored, and whether a newer version code from a local VersionServer
 * leads to an update dialog and a store link. Several tests start the list twice, so the second
 * start sees the preferences and billing stub state that the first one left. After each test the
 * billing stub is reset and any running server is stopped.
 */
package com.valtalio.Diaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.android.vending.billing.BillingServiceStub;
import com.valtalio.Diaro.Billing.ActivityProVersion;
import com.valtalio.Diaro.Other.DialogWelcomePopup;
import com.valtalio.Diaro.Other.Static;
import com.valtalio.Diaro.server.VersionServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.ArrayList;
import java.util.List;

/** What the entry list does as it starts: welcome popup, purchases restore, new-version check. */
@RunWith(RobolectricTestRunner.class)
public class StartChecksTest {

    private Diaro diaro;
    private VersionServer server;
    /**
     * The "diaro" preferences file that the program writes its start-up state to, read here for
     * the pro flag and the update popup counter.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("diaro", 0);

    @Before
    public void inline() {
        Screen.inlineTasks();
    }

    @After
    public void reset() {
        // Clears the stub's recorded purchases so that one test's purchase never counts as owned
        // in the next test.
        BillingServiceStub.testReset();
        // Only the version tests start a server, and the last of them stops its own server and
        // sets the field back to null.
        if (server != null) {
            server.stop();
        }
    }

    /** The screens the list asked for with startActivityForResult, in the order asked. */
    private List<IntentForResult> asked() {
        List<IntentForResult> all = new ArrayList<>();
        // Robolectric hands back the most recently started activity first and consumes it, so
        // inserting each one at the front restores the order asked, and a second call on the same
        // activity finds nothing left.
        for (IntentForResult next; (next = shadowOf(diaro).getNextStartedActivityForResult()) != null; ) {
            all.add(0, next);
        }
        return all;
    }

    private void serverOffers(int latestVersionCode) throws Exception {
        server = new VersionServer(latestVersionCode);
        server.start();
    }

    @Test
    public void welcomePopupShowsTheReleaseNotesOncePerVersion() {
        diaro = Screen.startDiaro();
        List<IntentForResult> asked = asked();
        assertEquals(1, asked.size());
        // On a first start the welcome popup is the only screen asked for, under request code 22.
        assertEquals(22, asked.get(0).requestCode);
        Activity popup = Robolectric.buildActivity(DialogWelcomePopup.class, asked.get(0).intent).setup().get();
        List<String> texts = Screen.texts(popup.findViewById(android.R.id.content));
        String[] notes = popup.getResources().getStringArray(R.array.change_log); // "# title", note, ...
        // The popup shows the welcome heading, the first change-log item's title without its
        // two-character "# " prefix, and the next item as a bullet line.
        assertTrue(texts.toString(), texts.containsAll(List.of(popup.getString(R.string.welcome),
                notes[0].substring(2), "\u2022 " + notes[1])));
        popup.findViewById(R.id.OK).performClick();
        assertTrue(popup.isFinishing());

        // A second start with the same preferences asks for nothing, so the popup is shown once
        // for this version.
        diaro = Screen.startDiaro();
        assertEquals(0, asked().size());
    }

    @Test
    public void restoreAtStartTurnsProOnForTheStoresOwnedPurchase() {
        String sku = ActivityProVersion.MANAGED_PURCHASE_PRO_VERSION;
        BillingServiceStub.testPurchaseSucceedsFor(sku);
        // Records the pro SKU as bought in the billing stub before the list starts, so the restore
        // at start finds it.
        BillingServiceStub.purchase(3, diaroPackage(), sku, "inapp", "", new Intent());
        diaro = Screen.startDiaro();
        assertTrue(Static.isProVersion(diaro, prefs));
        // the side menu's sync button follows at once
        assertEquals(diaro.getString(R.string.connect_and_sync), Screen.texts(diaro, R.id.SYNC_FIRST_LINE).get(0));
    }

    @Test
    public void withoutPurchaseProIsOffAndTheStoreIsAskedAtMostOnceADay() {
        // Pro is switched on in the preferences with no purchase behind it, and the restore at
        // start switches it off again.
        Static.turnOnProVersion(RuntimeEnvironment.getApplication(), prefs);
        diaro = Screen.startDiaro();
        assertFalse(Static.isProVersion(diaro, prefs));
        // bought after that check: the next start within a day does not ask again
        String sku = ActivityProVersion.MANAGED_PURCHASE_PRO_VERSION;
        BillingServiceStub.testPurchaseSucceedsFor(sku);
        BillingServiceStub.purchase(3, diaroPackage(), sku, "inapp", "", new Intent());
        // Within a day of the first check the store is not asked again, so the purchase made since
        // then is not seen and pro stays off.
        diaro = Screen.startDiaro();
        assertFalse(Static.isProVersion(diaro, prefs));
    }

    private static String diaroPackage() {
        return RuntimeEnvironment.getApplication().getPackageName();
    }

    @Test
    public void newerVersionOnTheServerOffersToOpenTheStore() throws Exception {
        // The server reports version code 2.
        serverOffers(2);
        diaro = Screen.startDiaro();
        List<IntentForResult> asked = asked();
        // The welcome popup comes first and the update offer second, under request code 31, and
        // the popup counter then reads 1.
        assertEquals(2, asked.size());
        IntentForResult offer = asked.get(1);
        assertEquals(31, offer.requestCode);
        assertEquals(1, prefs.getInt("diaro.update_popup_shown", 0));
        Activity dialog = Robolectric.buildActivity(DialogConfirm.class, offer.intent).setup().get();
        List<String> texts = Screen.texts(dialog.findViewById(android.R.id.content));
        assertTrue(texts.toString(), texts.contains(dialog.getString(R.string.new_version_available)));
        assertTrue(texts.toString(), texts.contains("Version 2 is out, with new features and fixes."));
        dialog.findViewById(R.id.OK).performClick();
        // Hands the dialog's OK result back to the list, which answers by opening the store page
        // for the package.
        shadowOf(diaro).receiveResult(offer.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        Intent store = shadowOf(diaro).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.valtalio.Diaro", store.getDataString());
    }

    @Test
    public void sameVersionOnTheServerOrNoServerShowsNothing() throws Exception {
        serverOffers(1);
        diaro = Screen.startDiaro();
        // With the server offering version 1, no update dialog is asked for.
        assertEquals(1, asked().size()); // the welcome popup only
        server.stop();
        // Set to null so that reset does not stop the server a second time.
        server = null;
        diaro = Screen.startDiaro();
        // With no server and the welcome already shown, nothing is asked for and the update
        // counter stays at 0.
        assertEquals(0, asked().size());
        assertEquals(0, prefs.getInt("diaro.update_popup_shown", 0));
    }
}
