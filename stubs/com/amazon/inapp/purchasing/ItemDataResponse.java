/*
 * Stand-in for the Amazon in-app purchasing API v1 (com.amazon.inapp.purchasing): answer to
 * PurchasingManager.initiateItemDataRequest(Set).
 */
package com.amazon.inapp.purchasing;

import java.util.Map;
import java.util.Set;

public final class ItemDataResponse {

    public enum ItemDataRequestStatus {
        SUCCESSFUL, SUCCESSFUL_WITH_UNAVAILABLE_SKUS, FAILED
    }

    private final String mRequestId;
    private final ItemDataRequestStatus mStatus;
    private final Map<String, Item> mItemData;
    private final Set<String> mUnavailableSkus;

    ItemDataResponse(String requestId, ItemDataRequestStatus status, Map<String, Item> itemData,
            Set<String> unavailableSkus) {
        mRequestId = requestId;
        mStatus = status;
        mItemData = itemData;
        mUnavailableSkus = unavailableSkus;
    }

    public String getRequestId() {
        return mRequestId;
    }

    public ItemDataRequestStatus getItemDataRequestStatus() {
        return mStatus;
    }

    public Map<String, Item> getItemData() {
        return mItemData;
    }

    public Set<String> getUnavailableSkus() {
        return mUnavailableSkus;
    }

    @Override
    public String toString() {
        return "ItemDataResponse(" + mRequestId + ", " + mStatus + ", " + mItemData + ")";
    }
}
