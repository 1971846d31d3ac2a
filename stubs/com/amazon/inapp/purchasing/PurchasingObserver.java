/*
 * Stand-in for the Amazon in-app purchasing API v1 (com.amazon.inapp.purchasing): the callbacks
 * PurchasingManager delivers on the main thread.
 */
package com.amazon.inapp.purchasing;

public interface PurchasingObserver {

    void onGetUserIdResponse(GetUserIdResponse response);

    void onItemDataResponse(ItemDataResponse response);

    void onPurchaseResponse(PurchaseResponse response);

    void onPurchaseUpdatesResponse(PurchaseUpdatesResponse response);
}
