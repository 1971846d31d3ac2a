/*
 * Parses one owned item from the billing service's purchase JSON and keeps the raw JSON and
 * signature next to the product id and purchase state.
 */
package com.valtalio.Diaro.Billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One owned item (purchase state 0 = purchased), read from the billing service's JSON.
 */
public class Purchase {
    String mItemType;
    String mSku;
    int mPurchaseState;
    String mOriginalJson;
    String mSignature;

    public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        mItemType = itemType;
        mOriginalJson = jsonPurchaseInfo;
        // Only malformed JSON throws. A missing productId reads as "" and a missing purchaseState
        // reads as 0, the same value as purchased.
        JSONObject o = new JSONObject(mOriginalJson);
        mSku = o.optString("productId");
        mPurchaseState = o.optInt("purchaseState");
        mSignature = signature;
    }

    public String getItemType() {
        return mItemType;
    }

    public String getSku() {
        return mSku;
    }

    public String toString() {
        return "PurchaseInfo(type:" + mItemType + "):" + mOriginalJson;
    }
}
