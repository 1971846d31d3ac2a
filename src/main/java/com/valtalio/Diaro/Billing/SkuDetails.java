/*
 * Parses one store listing from the billing service's JSON and keeps the raw text for toString.
 */
package com.valtalio.Diaro.Billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Store listing of one item, read from the billing service's JSON.
 */
public class SkuDetails {
    String mItemType;
    String mSku;
    String mPrice;
    String mJson;

    public SkuDetails(String itemType, String jsonSkuDetails) throws JSONException {
        mItemType = itemType;
        mJson = jsonSkuDetails;
        // Only malformed JSON throws. A missing productId or price reads as an empty string.
        JSONObject o = new JSONObject(mJson);
        mSku = o.optString("productId");
        mPrice = o.optString("price");
    }

    public String getSku() {
        return mSku;
    }

    public String toString() {
        return "SkuDetails:" + mJson;
    }
}
