/*
 * Runs the screen that sells the pro upgrade, using Google Play billing through IabHelper or the
 * Amazon PurchasingManager, depending on Static.isForAmazon. On Play, onCreate starts an
 * asynchronous helper setup; if it succeeds, an inventory query follows, and its listener syncs
 * the pro and ads-free flags in shared preferences, puts the price on the buy button and refreshes
 * the screen. A purchase started with launchPurchaseFlow comes back through onActivityResult,
 * which passes it to the helper, which then calls mPurchaseFinishedListener. On Amazon, onStart
 * registers an observer and requests item data, and the buy button starts an Amazon purchase
 * request. updateUi builds the visible state only from the stored pro flag and
 * mInAppPaymentsProblem, so every path ends by calling it.
 */
package com.valtalio.Diaro.Billing;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.view.MenuItem;
import com.amazon.inapp.purchasing.PurchasingManager;
import com.valtalio.Diaro.ActivityTypes.Type_SherlockActivity;
import com.valtalio.Diaro.Other.Static;
import com.valtalio.Diaro.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ActivityProVersion extends Type_SherlockActivity {

    // (arbitrary) request code for the purchase flow
    static final int RC_REQUEST = 49;

    // In-app items
    public static final String MANAGED_PURCHASE_PRO_VERSION = "diaro_pro_version";
    /**
     * getSkuList queries all six product IDs, but turnOnOrOffGooglePlayPurchases treats five of
     * them (all but this one) as grants of the pro version, and this one only as the ads-free
     * grant.
     */
    public static final String MANAGED_PURCHASE_ADS_REMOVED = "ads_removed";
    public static final String SUBSCRIPTION_MONTHLY = "subscription_monthly";
    public static final String SUBSCRIPTION_YEARLY = "subscription_yearly";
    public static final String SUBSCRIPTION_PRO_MONTHLY = "subscription_pro_monthly";
    public static final String SUBSCRIPTION_PRO_YEARLY = "subscription_pro_yearly";

    // The helper object
    private IabHelper mHelper;

    private TextView proVersionText;
    private Button testButtonPro;
    /**
     * Public and referenced from the inventory listener, which replaces its text with the store
     * price once inventory arrives.
     */
    public Button buttonBuyProVersion;

    /**
     * Set only when Play billing setup fails; updateUi then hides the buy button and shows an
     * error, and onDestroy skips dispose on the helper.
     */
    public boolean mInAppPaymentsProblem = false;

    public static final String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pro_version);

        ViewGroup main = (ViewGroup) findViewById(R.id.MAIN);
        diaroState.setMainBackground(main);

        proVersionText = (TextView) findViewById(R.id.PRO_VERSION_TEXT);

        // Pro button
        buttonBuyProVersion = (Button) findViewById(R.id.BUTTON_BUY_PRO_VERSION);
        // The stored "diaro.last_check" value is cleared before every purchase attempt, on either
        // store.
        buttonBuyProVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset to 'null' last check for Pro version
                diaroState.prefs.edit().putString("diaro.last_check", null).commit();
                
                startPurchaseFlow(MANAGED_PURCHASE_PRO_VERSION, RC_REQUEST);
            }
        });

        // Test buttons
        testButtonPro = (Button) findViewById(R.id.TEST_BUTTON_PRO);
        testButtonPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This toggle flips the stored pro flag directly, with no store involved; in debug
                // builds turnOnOrOffGooglePlayPurchases does nothing, so the reconciliation cannot
                // undo it.
                if (Static.isProVersion(ActivityProVersion.this, diaroState.prefs)) {
                    Static.turnOffProVersion(ActivityProVersion.this, diaroState.prefs);
                } else {
                    Static.turnOnProVersion(ActivityProVersion.this, diaroState.prefs);
                }
                updateUi();
            }
        });
        // Test buttons shown only for debug version
        if(Static.isDebug()) {    	
        	// Only ever made visible here; outside debug builds it keeps whatever visibility the
        	// layout gives it.
        	testButtonPro.setVisibility(View.VISIBLE);
        }

        // Not in Amazon store.
        if (!Static.isForAmazon(this)) {
            // Create the helper, passing it our context and the public key to verify signatures with
            mHelper = new IabHelper(this, base64EncodedPublicKey);

            // enable debug logging (for a production application, you should set this to false).
            mHelper.enableDebugLogging(Static.isDebug());

            // Start setup. This is asynchronous and the specified listener
            // will be called once setup completes.
            mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                public void onIabSetupFinished(IabResult result) {
                    Static.logError("result: " + result);
                    if (!result.isSuccess()) {
                        // Oh noes, there was a problem.
                        mInAppPaymentsProblem = true;
                        // Setup failure is final for this activity: the flag is never cleared, so
                        // the buy button stays hidden until the screen is recreated.
                        updateUi();
                    } else {
                        ArrayList<String> skuList = getSkuList();

                        // IAB is fully set up. Now, let's get an inventory of stuff we own.
                        if (mHelper != null && !mHelper.mAsyncInProgress) {
                            mHelper.queryInventoryAsync(true, skuList, mGotInventoryListener);
                        }
                    }
                }
            });
        }

        // Runs right away so the screen reflects the stored flags before the asynchronous setup or
        // inventory result arrives.
        updateUi();
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            // Only home/up is acted on, by closing the screen; the method returns true for every
            // item, so all selections count as consumed.
            case android.R.id.home: {
                finish();
                break;
            }
        }
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Amazon IAP billing
        if (Static.isForAmazon(this)) {
            // This is the Amazon code you should put in your main activity. It sends the receipts to your IAP receiver.
            AmazonPurchaseObserver amazonPurchaseObserver = new AmazonPurchaseObserver(ActivityProVersion.this, diaroState.prefs);
            // The observer gets the same preferences the Play path writes, so both stores drive
            // the same pro flag that updateUi reads.
            PurchasingManager.registerObserver(amazonPurchaseObserver);

            Set<String> skuSet = new HashSet<String>();
            skuSet.add(MANAGED_PURCHASE_PRO_VERSION);
            PurchasingManager.initiateItemDataRequest(skuSet);
            PurchasingManager.initiateGetUserIdRequest();
        }
    }

    // We're being destroyed. It's important to dispose of the helper here!
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Google play billing
        if (!Static.isForAmazon(this)) {
            // very important:
            if (mHelper != null && !mInAppPaymentsProblem) {
                mHelper.dispose();
            }
            mHelper = null;
        }

    }

    // Listener that's called when we finish querying the items and subscriptions we
    // own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Static.logError("result: " + result);
            // On a failed query nothing is changed, so the flags and button keep what updateUi
            // last showed.
            if (!result.isFailure()) {
                // turn purchases on or off according to owned items
                turnOnOrOffGooglePlayPurchases(ActivityProVersion.this, diaroState.prefs, inventory);

                // show Pro version price on the button
                SkuDetails skuDetails = inventory.getSkuDetails(MANAGED_PURCHASE_PRO_VERSION);
                if (skuDetails != null) {
                    // For example, a price string of "$2.99" yields the get_pro text followed by "
                    // - $2.99"; without details the button keeps its layout text.
                    buttonBuyProVersion.setText(getString(R.string.get_pro) + " - " + skuDetails.mPrice);
                }

                updateUi();
            }
        }
    };

    public void updateUi() {
        // Pro state takes priority: the billing error text is only considered when pro is off.
        if (Static.isProVersion(this, diaroState.prefs)) {
            diaroState.setActionBarTitle(getSupportActionBar(), R.string.diaro_pro_version);
            proVersionText.setText(R.string.pro_version_active);
            buttonBuyProVersion.setVisibility(View.GONE);
            testButtonPro.setText("PRO version is ON");
        } else {
            diaroState.setActionBarTitle(getSupportActionBar(), R.string.get_diaro_pro_version);
            
            if (this.mInAppPaymentsProblem) {
                proVersionText.setText(R.string.error_inapp_billing_not_supported);
                buttonBuyProVersion.setVisibility(View.GONE);
            } else {
                proVersionText.setText(R.string.buy_pro_version_text);
                buttonBuyProVersion.setVisibility(View.VISIBLE);
            }

            testButtonPro.setText("PRO version is OFF");
        }
    }

    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Static.logError("result: " + result);
            if (result.isFailure()) {
                // 7: item already owned
                if (result.mResponse == 7) {
                    Static.turnOnProVersion(ActivityProVersion.this, diaroState.prefs);
                    updateUi();
                    // TODO: check if need to show any message about this ??
                } else {
                    Static.showToast(ActivityProVersion.this, getString(R.string.errorInPurchase), Toast.LENGTH_SHORT);
                }
                // Clears the helper's in-progress state so later purchase clicks and queries,
                // which check mAsyncInProgress, are not blocked.
                mHelper.flagEndAsync();
                return;
            }

            // Only the pro product is acted on; a successful purchase of any other SKU changes
            // nothing here.
            if (purchase.getSku().equals(MANAGED_PURCHASE_PRO_VERSION)) {
                // bought the pro version!
                Static.turnOnProVersion(ActivityProVersion.this, diaroState.prefs);
                updateUi();

                Static.showToast(ActivityProVersion.this, getString(R.string.purchaseThankYou), Toast.LENGTH_SHORT);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Amazon IAP billing
        if (Static.isForAmazon(this)) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            // Pass on the activity result to the helper for handling
            if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
                // not handled, so handle it ourselves (here's where you'd
                // perform any handling of activity results not related to in-app
                // billing...
                super.onActivityResult(requestCode, resultCode, data);
            } else {
                Static.logError("handled by IABUtil.");
            }
        }
    }

    private void startPurchaseFlow(String skuID, int requestCode) {
        if (Static.isForAmazon(this)) {
            // The Amazon branch always requests the pro SKU; skuID and requestCode are used only
            // on the Play branch.
            String requestId = PurchasingManager.initiatePurchaseRequest(
                    MANAGED_PURCHASE_PRO_VERSION);
            Static.logError("requestId: " + requestId);
        } else {
            String payload = "";

            // While a setup query or another purchase is still running, a click does nothing and
            // shows no message.
            if (!mHelper.mAsyncInProgress) {
                mHelper.launchPurchaseFlow(this, skuID, requestCode, mPurchaseFinishedListener, payload);
            }
        }
    }

    /**
     * Builds a new list on each call, holding the one-time pro item, the four subscriptions and
     * the ads-removal item.
     */
    public static ArrayList<String> getSkuList() {
        ArrayList<String> skuList = new ArrayList<String>();
        skuList.add(MANAGED_PURCHASE_PRO_VERSION);
        skuList.add(SUBSCRIPTION_MONTHLY);
        skuList.add(SUBSCRIPTION_YEARLY);
        skuList.add(SUBSCRIPTION_PRO_MONTHLY);
        skuList.add(SUBSCRIPTION_PRO_YEARLY);
        skuList.add(MANAGED_PURCHASE_ADS_REMOVED);
        return skuList;
    }

    /**
     * Makes the stored pro and ads-free flags match the owned inventory, turning each on if a
     * qualifying purchase exists and off if none does.
     */
    public static void turnOnOrOffGooglePlayPurchases(Context context, SharedPreferences prefs, Inventory inventory) {

        if (!Static.isDebug()) {

            boolean purchasedPro = false;
            boolean purchasedRemoveAds = false;

            // With a null inventory both found flags stay false, so a stored pro or ads-free flag
            // is turned off below.
            if (inventory != null) {

                List<Purchase> purchasesList = inventory.getAllPurchases();

                for (int i = 0; i < purchasesList.size(); i++) {
                    Purchase purchase = purchasesList.get(i);
                    Static.logError("purchase.mSku: " + purchase.mSku);
                    Static.logError("purchase.mPurchaseState: " + purchase.mPurchaseState);
                    String sku = purchase.getSku();

                    // For example, a subscription_yearly purchase with mPurchaseState 0 grants
                    // pro, while the same SKU with any other state grants nothing; the ads-removal
                    // item counts in any state.
                    if ((sku.equals(MANAGED_PURCHASE_PRO_VERSION) || sku.equals(SUBSCRIPTION_MONTHLY)
                            || sku.equals(SUBSCRIPTION_YEARLY) || sku.equals(SUBSCRIPTION_PRO_MONTHLY)
                            || sku.equals(SUBSCRIPTION_PRO_YEARLY))
                            && purchase.mPurchaseState == 0) {
                        purchasedPro = true;
                        // The checks before each turnOn call avoid rewriting a flag that is
                        // already set.
                        if (!Static.isProVersion(context, prefs)) {
                            Static.turnOnProVersion(context, prefs);
                        }
                    } else if (sku.equals(MANAGED_PURCHASE_ADS_REMOVED)) {

                        purchasedRemoveAds = true;
                        if (!Static.isAdsFreeVersion(context, prefs)) {
                            Static.turnOnAdsFreeVersion(context, prefs);
                        }
                    }
                }

            }

            // The turn-off runs only after the whole list is scanned, so one qualifying purchase
            // anywhere in it keeps pro on.
            if (Static.isProVersion(context, prefs) && purchasedPro == false) {
                Static.turnOffProVersion(context, prefs);
            }

            if (Static.isAdsFreeVersion(context, prefs) && purchasedRemoveAds == false) {
                Static.turnOffAdsFreeVersion(context, prefs);
            }
        }
    }

}
