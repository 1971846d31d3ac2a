/*
 * Stand-in for the Amazon in-app purchasing API v1 (com.amazon.inapp.purchasing): an observer that
 * ignores every callback it does not override.
 */
package com.amazon.inapp.purchasing;

import android.content.Context;

public abstract class BasePurchasingObserver implements PurchasingObserver {

    private final Context mContext;

    public BasePurchasingObserver(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public void onGetUserIdResponse(GetUserIdResponse response) {
    }

    @Override
    public void onItemDataResponse(ItemDataResponse response) {
    }

    @Override
    public void onPurchaseResponse(PurchaseResponse response) {
    }

    @Override
    public void onPurchaseUpdatesResponse(PurchaseUpdatesResponse response) {
    }
}
