/*
 * Stand-in for the Amazon in-app purchasing API v1 (com.amazon.inapp.purchasing): the proof of one
 * purchase.
 */
package com.amazon.inapp.purchasing;

public final class Receipt {

    private final String mSku;
    private final Item.ItemType mItemType;
    private final SubscriptionPeriod mSubscriptionPeriod;

    Receipt(String sku, Item.ItemType itemType, SubscriptionPeriod subscriptionPeriod) {
        mSku = sku;
        mItemType = itemType;
        mSubscriptionPeriod = subscriptionPeriod;
    }

    public String getSku() {
        return mSku;
    }

    public Item.ItemType getItemType() {
        return mItemType;
    }

    /** Null unless the item is a subscription. */
    public SubscriptionPeriod getSubscriptionPeriod() {
        return mSubscriptionPeriod;
    }

    @Override
    public String toString() {
        return "Receipt(" + mSku + ", " + mItemType + ")";
    }
}
