/*
 * Drives in-app billing through BillingServiceStub. startSetup checks that billing is supported,
 * queryInventoryAsync fills an Inventory with purchases and optionally store details, and
 * launchPurchaseFlow buys one item. Every step posts its work to a main-looper Handler, so the
 * stub calls and the listener callbacks run on the main thread. checkSetupDone requires a
 * successful setup first, and flagStartAsync/flagEndAsync allow one purchase or query at a time. A
 * purchase holds that flag until handleActivityResult consumes the result for the saved request
 * code. dispose clears the purchase listener, and any setup or query runnable still pending
 * returns without calling its listener.
 */
package com.valtalio.Diaro.Billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.vending.billing.BillingServiceStub;

import org.json.JSONException;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * In-app billing helper (Google Play billing v3): setup, inventory query and purchase flow, with
 * the answers delivered on the main thread. Google Play's billing service is reached through
 * com.android.vending.billing.BillingServiceStub (its stand-in on this host). The purchase screen's
 * answer comes back through the activity's onActivityResult, which hands it to
 * handleActivityResult.
 */
public class IabHelper {
    /**
     * The negative codes are produced in this class itself; for example, IABHELPER_USER_CANCELLED
     * is used when the purchase screen returns RESULT_CANCELED.
     */
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int IABHELPER_BAD_RESPONSE = -1002;
    public static final int IABHELPER_USER_CANCELLED = -1005;
    public static final int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;
    public static final int IABHELPER_UNKNOWN_ERROR = -1008;

    /**
     * These item types are passed to the stub and stored on each Purchase and SkuDetails. An
     * inventory query asks for both types.
     */
    public static final String ITEM_TYPE_INAPP = "inapp";
    public static final String ITEM_TYPE_SUBS = "subs";

    /**
     * Passed as the API version to every stub call.
     */
    static final int API_VERSION = 3;

    /**
     * Gates logDebug only; logError always logs.
     */
    boolean mDebugLog = false;
    String mDebugTag = "IabHelper";

    boolean mSetupDone = false;
    boolean mDisposed = false;

    // Only one purchase or inventory query runs at a time.
    public boolean mAsyncInProgress = false;
    /**
     * Names the running operation for flagStartAsync's error message. It is empty when nothing is
     * running.
     */
    String mAsyncOperation = "";

    Context mContext;
    String mSignatureBase64;
    /**
     * Bound to the main looper, so every posted runnable, and therefore every listener callback,
     * runs on the main thread whatever thread the caller uses.
     */
    Handler mHandler;

    // The purchase in flight: its request code, item type and listener.
    int mRequestCode;
    String mPurchasingItemType;
    OnIabPurchaseFinishedListener mPurchaseListener;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public IabHelper(Context ctx, String base64PublicKey) {
        // The application context is kept so that no activity is held. It is read only for
        // getPackageName.
        mContext = ctx.getApplicationContext();
        mSignatureBase64 = base64PublicKey;
        mHandler = new Handler(Looper.getMainLooper());
    }

    public void enableDebugLogging(boolean enable) {
        mDebugLog = enable;
    }

    /** Connects to the billing service; the listener hears the answer later on the main thread. */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        // Only a finished, successful setup is rejected here. mSetupDone is set inside the posted
        // runnable, so a second call made before it runs is not refused.
        if (mSetupDone) {
            throw new IllegalStateException("IAB helper is already set up.");
        }
        logDebug("Starting in-app billing setup.");
        mHandler.post(new Runnable() {
            public void run() {
                if (mDisposed) {
                    return;
                }
                int response = BillingServiceStub.isBillingSupported(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP);
                IabResult result;
                if (response != BILLING_RESPONSE_RESULT_OK) {
                    result = new IabResult(response, "Error checking for billing v3 support.");
                } else {
                    // mSetupDone is set only on success. A failed setup leaves it false, so later
                    // operations throw in checkSetupDone.
                    mSetupDone = true;
                    result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful.");
                }
                if (listener != null) {
                    listener.onIabSetupFinished(result);
                }
            }
        });
    }

    public void dispose() {
        logDebug("Disposing.");
        mSetupDone = false;
        mDisposed = true;
        mPurchaseListener = null;
    }

    /**
     * Opens the purchase screen for sku. Its answer arrives in act.onActivityResult(requestCode, ...),
     * which must pass it to handleActivityResult.
     */
    public void launchPurchaseFlow(final Activity act, String sku, final int requestCode,
            OnIabPurchaseFinishedListener listener, String extraData) {
        // Setup is checked before the async flag is taken, so a call on a helper that is not set
        // up throws without leaving the flag set.
        checkSetupDone("launchPurchaseFlow");
        flagStartAsync("launchPurchaseFlow");
        logDebug("Constructing buy intent for " + sku + ", item type: " + ITEM_TYPE_INAPP);

        // Saved before the stub call and the post, so handleActivityResult can match the request
        // code whenever the result arrives.
        mRequestCode = requestCode;
        mPurchaseListener = listener;
        mPurchasingItemType = ITEM_TYPE_INAPP;

        final Intent data = new Intent();
        // The stub call runs synchronously on the caller's thread: it fills data with the response
        // extras and returns the result code. Only the delivery is posted.
        final int resultCode = BillingServiceStub.purchase(API_VERSION, mContext.getPackageName(), sku,
                ITEM_TYPE_INAPP, extraData, data);
        mHandler.post(new Runnable() {
            public void run() {
                try {
                    // The method is looked up on Activity, but invoke dispatches to act's own
                    // override, so the activity receives the result as if a purchase screen had
                    // returned. setAccessible is needed because onActivityResult is protected.
                    Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class,
                            int.class, Intent.class);
                    onActivityResult.setAccessible(true);
                    onActivityResult.invoke(act, requestCode, resultCode, data);
                } catch (Exception e) {
                    logError("Could not return the purchase result to the activity: " + e);
                    // If the reflective call fails, the result goes straight to
                    // handleActivityResult, so the listener is still told and the async flag is
                    // cleared.
                    handleActivityResult(requestCode, resultCode, data);
                }
            }
        });
    }

    /**
     * Handles the purchase screen's answer. Returns false when the result is not the purchase's
     * (other request code), true when it was handled (the purchase listener has been called).
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Nothing is cleared on a false return. This happens when the result belongs to another
        // request code, or when no purchase is pending because it was already handled or the
        // helper was disposed.
        if (requestCode != mRequestCode || mPurchaseListener == null) {
            return false;
        }
        OnIabPurchaseFinishedListener listener = mPurchaseListener;
        // The listener is cleared before it is called, so a repeated delivery of the same result
        // returns false instead of notifying twice.
        mPurchaseListener = null;
        // The flag is ended before the listener runs, so the callback can start another operation,
        // such as an inventory query, without an IllegalStateException.
        flagEndAsync();

        IabResult result;
        Purchase purchase = null;
        if (data == null) {
            result = new IabResult(IABHELPER_BAD_RESPONSE, "Null data in IAB activity result.");
        } else {
            // A missing RESPONSE_CODE extra counts as OK, so the outcome then rests on resultCode
            // and the purchase data.
            int responseCode = data.getIntExtra(BillingServiceStub.RESPONSE_CODE, BILLING_RESPONSE_RESULT_OK);
            String purchaseData = data.getStringExtra(BillingServiceStub.INAPP_PURCHASE_DATA);
            String dataSignature = data.getStringExtra(BillingServiceStub.INAPP_DATA_SIGNATURE);
            logDebug("Purchase result: " + resultCode + ", response: " + responseCode + ", data: " + purchaseData);

            // Cases: RESULT_OK with response 0 and parsable JSON gives success with a Purchase.
            // RESULT_OK with a nonzero response passes that code on. RESULT_CANCELED gives -1005,
            // and any other resultCode gives -1006.
            if (resultCode == Activity.RESULT_OK && responseCode == BILLING_RESPONSE_RESULT_OK) {
                if (purchaseData == null) {
                    result = new IabResult(IABHELPER_UNKNOWN_ERROR, "IAB returned null purchaseData.");
                } else {
                    try {
                        purchase = new Purchase(mPurchasingItemType, purchaseData, dataSignature);
                        result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Success");
                    } catch (JSONException e) {
                        result = new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data.");
                    }
                }
            } else if (resultCode == Activity.RESULT_OK) {
                result = new IabResult(responseCode, "Problem purchasing item.");
            } else if (resultCode == Activity.RESULT_CANCELED) {
                result = new IabResult(IABHELPER_USER_CANCELLED, "User canceled.");
            } else {
                result = new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE, "Unknown purchase response.");
            }
        }
        listener.onIabPurchaseFinished(result, result.isSuccess() ? purchase : null);
        return true;
    }

    /**
     * Asks for the owned items (in-app and subscriptions) and, when querySkuDetails, the store
     * details of the owned items and of moreSkus; the listener hears the answer on the main thread.
     */
    public void queryInventoryAsync(final boolean querySkuDetails, final List<String> moreSkus,
            final QueryInventoryFinishedListener listener) {
        // Setup is checked before the flag, in the same order as launchPurchaseFlow.
        checkSetupDone("queryInventory");
        flagStartAsync("refresh inventory");
        mHandler.post(new Runnable() {
            public void run() {
                if (mDisposed) {
                    // When disposed before the runnable runs, the flag is freed and the listener
                    // is never called.
                    flagEndAsync();
                    return;
                }
                Inventory inv = new Inventory();
                // Order: in-app purchases, in-app details (with moreSkus), subscription purchases,
                // then subscription details (owned items only). The first non-OK code skips the
                // rest, and the listener still gets the partly filled inventory along with that
                // code.
                int response = queryPurchases(inv, ITEM_TYPE_INAPP);
                if (response == BILLING_RESPONSE_RESULT_OK && querySkuDetails) {
                    response = querySkuDetails(ITEM_TYPE_INAPP, inv, moreSkus);
                }
                if (response == BILLING_RESPONSE_RESULT_OK) {
                    response = queryPurchases(inv, ITEM_TYPE_SUBS);
                }
                if (response == BILLING_RESPONSE_RESULT_OK && querySkuDetails) {
                    response = querySkuDetails(ITEM_TYPE_SUBS, inv, null);
                }
                IabResult result = response == BILLING_RESPONSE_RESULT_OK
                        ? new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.")
                        : new IabResult(response, "Error refreshing inventory.");
                // Cleared before the listener so that it can start the next operation.
                flagEndAsync();
                if (listener != null) {
                    listener.onQueryInventoryFinished(result, inv);
                }
            }
        });
    }

    int queryPurchases(Inventory inv, String itemType) {
        Bundle ownedItems = BillingServiceStub.getPurchases(API_VERSION, mContext.getPackageName(), itemType, null);
        int response = ownedItems.getInt(BillingServiceStub.RESPONSE_CODE);
        if (response != BILLING_RESPONSE_RESULT_OK) {
            return response;
        }
        // Purchase data and signatures are paired by position. If one JSON fails to parse, the
        // method returns IABHELPER_BAD_RESPONSE, and purchases added before it stay in inv.
        ArrayList<String> purchaseDataList = ownedItems.getStringArrayList(BillingServiceStub.INAPP_PURCHASE_DATA_LIST);
        ArrayList<String> signatureList = ownedItems.getStringArrayList(BillingServiceStub.INAPP_DATA_SIGNATURE_LIST);
        if (purchaseDataList == null || signatureList == null) {
            return IABHELPER_BAD_RESPONSE;
        }
        try {
            for (int i = 0; i < purchaseDataList.size(); i++) {
                inv.addPurchase(new Purchase(itemType, purchaseDataList.get(i), signatureList.get(i)));
            }
        } catch (JSONException e) {
            return IABHELPER_BAD_RESPONSE;
        }
        return BILLING_RESPONSE_RESULT_OK;
    }

    int querySkuDetails(String itemType, Inventory inv, List<String> moreSkus) {
        // Example: owned ["pro"] plus moreSkus ["pro", "theme"] gives ["pro", "theme"] with no
        // duplicate. An empty list returns OK without calling the service.
        ArrayList<String> skuList = new ArrayList<String>(inv.getAllOwnedSkus(itemType));
        if (moreSkus != null) {
            for (String sku : moreSkus) {
                if (!skuList.contains(sku)) {
                    skuList.add(sku);
                }
            }
        }
        if (skuList.size() == 0) {
            return BILLING_RESPONSE_RESULT_OK;
        }
        Bundle querySkus = new Bundle();
        querySkus.putStringArrayList(BillingServiceStub.ITEM_ID_LIST, skuList);
        Bundle skuDetails = BillingServiceStub.getSkuDetails(API_VERSION, mContext.getPackageName(), itemType, querySkus);
        int response = skuDetails.getInt(BillingServiceStub.RESPONSE_CODE);
        if (response != BILLING_RESPONSE_RESULT_OK) {
            return response;
        }
        ArrayList<String> detailsList = skuDetails.getStringArrayList(BillingServiceStub.DETAILS_LIST);
        if (detailsList == null) {
            return IABHELPER_BAD_RESPONSE;
        }
        try {
            // As in queryPurchases, a parse error stops the loop but keeps the details already
            // added.
            for (String json : detailsList) {
                inv.addSkuDetails(new SkuDetails(itemType, json));
            }
        } catch (JSONException e) {
            return IABHELPER_BAD_RESPONSE;
        }
        return BILLING_RESPONSE_RESULT_OK;
    }

    void checkSetupDone(String operation) {
        if (!mSetupDone) {
            logError("Illegal state for operation (" + operation + "): IAB helper is not set up.");
            throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
        }
    }

    /**
     * Throws rather than queueing, and names the operation already running.
     */
    void flagStartAsync(String operation) {
        if (mAsyncInProgress) {
            throw new IllegalStateException("Can't start async operation (" + operation
                    + ") because another async operation(" + mAsyncOperation + ") is in progress.");
        }
        mAsyncOperation = operation;
        mAsyncInProgress = true;
        logDebug("Starting async operation: " + operation);
    }

    public void flagEndAsync() {
        logDebug("Ending async operation: " + mAsyncOperation);
        mAsyncOperation = "";
        mAsyncInProgress = false;
    }

    void logDebug(String msg) {
        if (mDebugLog) {
            Log.d(mDebugTag, msg);
        }
    }

    void logError(String msg) {
        Log.e(mDebugTag, "In-app billing error: " + msg);
    }
}
