/*
 * Stand-in for the Amazon in-app purchasing API v1 (com.amazon.inapp.purchasing): answer to
 * PurchasingManager.initiateGetUserIdRequest().
 */
package com.amazon.inapp.purchasing;

public final class GetUserIdResponse {

    public enum GetUserIdRequestStatus {
        SUCCESSFUL, FAILED
    }

    private final String mRequestId;
    private final GetUserIdRequestStatus mStatus;
    private final String mUserId;

    GetUserIdResponse(String requestId, GetUserIdRequestStatus status, String userId) {
        mRequestId = requestId;
        mStatus = status;
        mUserId = userId;
    }

    public String getRequestId() {
        return mRequestId;
    }

    public GetUserIdRequestStatus getUserIdRequestStatus() {
        return mStatus;
    }

    public String getUserId() {
        return mUserId;
    }

    @Override
    public String toString() {
        return "GetUserIdResponse(" + mRequestId + ", " + mStatus + ", " + mUserId + ")";
    }
}
