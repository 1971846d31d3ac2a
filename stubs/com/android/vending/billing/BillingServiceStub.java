/*
 * Stand-in for Google Play's in-app billing service (v3, the IInAppBillingService calls, with
 * Bundle answers and the same keys) and for its purchase screen. Google Play cannot be reached, so
 * this local store answers UNPAID: billing is supported, every asked SKU has details at the store
 * price, nothing is owned, and the purchase screen answers "user cancelled".
 *
 * TEST-ONLY: testPurchaseSucceedsFor(sku), testUnlistSku(sku) and testReset() are for tests alone;
 * nothing in the app may call them. After testPurchaseSucceedsFor, a purchase of that SKU succeeds
 * and the SKU is owned from then on (a second purchase answers "item already owned");
 * testUnlistSku takes a SKU off the store's list (no details, as for an item not set up in the
 * store); testReset forgets both and every owned item.
 */
package com.android.vending.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class BillingServiceStub {

    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final int BILLING_RESPONSE_RESULT_DEVELOPER_ERROR = 5;
    public static final int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;

    public static final String RESPONSE_CODE = "RESPONSE_CODE";
    public static final String ITEM_ID_LIST = "ITEM_ID_LIST";
    public static final String DETAILS_LIST = "DETAILS_LIST";
    public static final String INAPP_PURCHASE_ITEM_LIST = "INAPP_PURCHASE_ITEM_LIST";
    public static final String INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
    public static final String INAPP_DATA_SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST";
    public static final String INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    public static final String INAPP_DATA_SIGNATURE = "INAPP_DATA_SIGNATURE";

    static final String PRICE = "$4.99";

    /** SKUs whose purchase a test has let succeed. */
    private static final Set<String> sSucceedingSkus = new HashSet<String>();
    /** Owned items: "type/sku" -> purchase data (JSON). */
    private static final Map<String, String> sOwned = new LinkedHashMap<String, String>();
    /** SKUs a test has taken off the store's list. */
    private static final Set<String> sUnlistedSkus = new HashSet<String>();

    private BillingServiceStub() {
    }

    /** TEST-ONLY: lets later purchases of sku succeed. Never called by the app. */
    public static synchronized void testPurchaseSucceedsFor(String sku) {
        sSucceedingSkus.add(sku);
    }

    /** TEST-ONLY: the store has no details for sku. Never called by the app. */
    public static synchronized void testUnlistSku(String sku) {
        sUnlistedSkus.add(sku);
    }

    /** TEST-ONLY: back to the unpaid store of a fresh start. Never called by the app. */
    public static synchronized void testReset() {
        sSucceedingSkus.clear();
        sOwned.clear();
        sUnlistedSkus.clear();
    }

    public static int isBillingSupported(int apiVersion, String packageName, String type) {
        boolean known = "inapp".equals(type) || "subs".equals(type);
        return apiVersion >= 3 && known ? BILLING_RESPONSE_RESULT_OK : BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE;
    }

    /** Details (JSON) of the SKUs in skusBundle's ITEM_ID_LIST. */
    public static synchronized Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        Bundle answer = new Bundle();
        ArrayList<String> skus = skusBundle.getStringArrayList(ITEM_ID_LIST);
        if (skus == null) {
            answer.putInt(RESPONSE_CODE, BILLING_RESPONSE_RESULT_DEVELOPER_ERROR);
            return answer;
        }
        ArrayList<String> details = new ArrayList<String>();
        try {
            for (String sku : skus) {
                if (sUnlistedSkus.contains(sku)) {
                    continue;
                }
                details.add(new JSONObject().put("productId", sku).put("type", type).put("price", PRICE)
                        .put("title", sku).put("description", sku).toString());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        answer.putInt(RESPONSE_CODE, BILLING_RESPONSE_RESULT_OK);
        answer.putStringArrayList(DETAILS_LIST, details);
        return answer;
    }

    /** The owned items of this type. */
    public static synchronized Bundle getPurchases(int apiVersion, String packageName, String type,
            String continuationToken) {
        ArrayList<String> skus = new ArrayList<String>();
        ArrayList<String> data = new ArrayList<String>();
        ArrayList<String> signatures = new ArrayList<String>();
        for (Map.Entry<String, String> owned : sOwned.entrySet()) {
            if (owned.getKey().startsWith(type + "/")) {
                skus.add(owned.getKey().substring(type.length() + 1));
                data.add(owned.getValue());
                signatures.add("");
            }
        }
        Bundle answer = new Bundle();
        answer.putInt(RESPONSE_CODE, BILLING_RESPONSE_RESULT_OK);
        answer.putStringArrayList(INAPP_PURCHASE_ITEM_LIST, skus);
        answer.putStringArrayList(INAPP_PURCHASE_DATA_LIST, data);
        answer.putStringArrayList(INAPP_DATA_SIGNATURE_LIST, signatures);
        return answer;
    }

    /**
     * The purchase screen: puts its answer (RESPONSE_CODE, and for a purchase INAPP_PURCHASE_DATA
     * and INAPP_DATA_SIGNATURE) into data and returns the screen's activity result code.
     */
    public static synchronized int purchase(int apiVersion, String packageName, String sku, String type,
            String developerPayload, Intent data) {
        String key = type + "/" + sku;
        if (sOwned.containsKey(key)) {
            data.putExtra(RESPONSE_CODE, BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED);
            return Activity.RESULT_OK;
        }
        if (!sSucceedingSkus.contains(sku)) {
            data.putExtra(RESPONSE_CODE, BILLING_RESPONSE_RESULT_USER_CANCELED);
            return Activity.RESULT_CANCELED;
        }
        String purchaseData;
        try {
            purchaseData = new JSONObject().put("orderId", "local." + UUID.randomUUID())
                    .put("packageName", packageName).put("productId", sku)
                    .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                    .put("developerPayload", developerPayload == null ? "" : developerPayload)
                    .put("purchaseToken", UUID.randomUUID().toString()).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        sOwned.put(key, purchaseData);
        data.putExtra(RESPONSE_CODE, BILLING_RESPONSE_RESULT_OK);
        data.putExtra(INAPP_PURCHASE_DATA, purchaseData);
        data.putExtra(INAPP_DATA_SIGNATURE, "");
        return Activity.RESULT_OK;
    }
}
