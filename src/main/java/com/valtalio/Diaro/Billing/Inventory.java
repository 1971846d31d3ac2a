/*
 * Holds what a billing query found, keyed by product id: store details in mSkuMap and owned
 * purchases in mPurchaseMap. IabHelper fills it through the package-private add methods. A second
 * entry with the same id replaces the first.
 */
package com.valtalio.Diaro.Billing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What a billing query found: the items' store details and the owned purchases.
 */
public class Inventory {
    Map<String, SkuDetails> mSkuMap = new HashMap<String, SkuDetails>();
    Map<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();

    Inventory() {
    }

    public SkuDetails getSkuDetails(String sku) {
        return mSkuMap.get(sku);
    }

    public List<Purchase> getAllPurchases() {
        // Returns a new list, so changing it leaves the map alone.
        return new ArrayList<Purchase>(mPurchaseMap.values());
    }

    List<String> getAllOwnedSkus(String itemType) {
        List<String> result = new ArrayList<String>();
        // The order follows HashMap iteration, not purchase order.
        for (Purchase p : mPurchaseMap.values()) {
            if (p.getItemType().equals(itemType)) {
                result.add(p.getSku());
            }
        }
        return result;
    }

    void addSkuDetails(SkuDetails d) {
        mSkuMap.put(d.getSku(), d);
    }

    void addPurchase(Purchase p) {
        mPurchaseMap.put(p.getSku(), p);
    }
}
