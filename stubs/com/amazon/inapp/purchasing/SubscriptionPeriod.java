/*
 * Stand-in for the Amazon in-app purchasing API v1 (com.amazon.inapp.purchasing): the time a
 * subscription receipt covers. This local store sells entitlements only, so receipts carry none.
 */
package com.amazon.inapp.purchasing;

public final class SubscriptionPeriod {

    private SubscriptionPeriod() {
    }
}
