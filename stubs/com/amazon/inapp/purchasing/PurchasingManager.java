/*
 * Stand-in for the Amazon in-app purchasing API v1 (com.amazon.inapp.purchasing): a local store
 * that answers UNPAID. The user id request succeeds with one fixed local user, an item data request
 * lists every asked SKU as an entitlement at the store price, a purchase request answers FAILED, and
 * purchase updates hold receipts only for purchases that succeeded. Each answer goes to the
 * registered observer on the main looper.
 *
 * TEST-ONLY: testPurchaseSucceedsFor(sku), testPurchaseUpdatesFail(fail) and testReset() are for
 * tests alone; nothing in the app may call them. After testPurchaseSucceedsFor, a purchase request
 * for that SKU succeeds (the user is then entitled to it; asking again gives ALREADY_ENTITLED);
 * testPurchaseUpdatesFail(true) makes purchase updates requests answer FAILED (as when the store
 * can't be reached); testReset forgets all of it, the receipts and the observer.
 */
package com.amazon.inapp.purchasing;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class PurchasingManager {

    static final String LOCAL_USER_ID = "local-user";
    static final String PRICE = "$4.99";

    private static PurchasingObserver sObserver;
    /** SKUs whose purchase a test has let succeed. */
    private static final Set<String> sSucceedingSkus = new HashSet<String>();
    /** The local user's receipts, in purchase order. */
    private static final List<Receipt> sReceipts = new ArrayList<Receipt>();
    /** Set by a test: purchase updates requests fail. */
    private static boolean sUpdatesFail = false;

    private PurchasingManager() {
    }

    /** TEST-ONLY: lets the next purchase requests for sku succeed. Never called by the app. */
    public static synchronized void testPurchaseSucceedsFor(String sku) {
        sSucceedingSkus.add(sku);
    }

    /** TEST-ONLY: purchase updates requests answer FAILED while fail is true. Never called by the app. */
    public static synchronized void testPurchaseUpdatesFail(boolean fail) {
        sUpdatesFail = fail;
    }

    /** TEST-ONLY: back to the unpaid store of a fresh start. Never called by the app. */
    public static synchronized void testReset() {
        sSucceedingSkus.clear();
        sReceipts.clear();
        sUpdatesFail = false;
        sObserver = null;
    }

    public static synchronized void registerObserver(PurchasingObserver observer) {
        sObserver = observer;
    }

    public static String initiateGetUserIdRequest() {
        final String requestId = newRequestId();
        final GetUserIdResponse response = new GetUserIdResponse(requestId,
                GetUserIdResponse.GetUserIdRequestStatus.SUCCESSFUL, LOCAL_USER_ID);
        deliver(new Delivery() {
            public void to(PurchasingObserver observer) {
                observer.onGetUserIdResponse(response);
            }
        });
        return requestId;
    }

    public static String initiateItemDataRequest(Set<String> skus) {
        String requestId = newRequestId();
        Map<String, Item> items = new HashMap<String, Item>();
        for (String sku : skus) {
            items.put(sku, new Item(sku, Item.ItemType.ENTITLED, PRICE, sku, sku));
        }
        final ItemDataResponse response = new ItemDataResponse(requestId,
                ItemDataResponse.ItemDataRequestStatus.SUCCESSFUL, items, new HashSet<String>());
        deliver(new Delivery() {
            public void to(PurchasingObserver observer) {
                observer.onItemDataResponse(response);
            }
        });
        return requestId;
    }

    public static String initiatePurchaseRequest(String sku) {
        String requestId = newRequestId();
        PurchaseResponse.PurchaseRequestStatus status;
        Receipt receipt = null;
        synchronized (PurchasingManager.class) {
            if (sku == null || sku.length() == 0) {
                status = PurchaseResponse.PurchaseRequestStatus.INVALID_SKU;
            } else if (findReceipt(sku) != null) {
                status = PurchaseResponse.PurchaseRequestStatus.ALREADY_ENTITLED;
            } else if (sSucceedingSkus.contains(sku)) {
                receipt = new Receipt(sku, Item.ItemType.ENTITLED, null);
                sReceipts.add(receipt);
                status = PurchaseResponse.PurchaseRequestStatus.SUCCESSFUL;
            } else {
                status = PurchaseResponse.PurchaseRequestStatus.FAILED;
            }
        }
        final PurchaseResponse response = new PurchaseResponse(requestId, LOCAL_USER_ID, status, receipt);
        deliver(new Delivery() {
            public void to(PurchasingObserver observer) {
                observer.onPurchaseResponse(response);
            }
        });
        return requestId;
    }

    /** Receipts after the offset; the answer's offset points past the last one. */
    public static String initiatePurchaseUpdatesRequest(Offset offset) {
        String requestId = newRequestId();
        Set<Receipt> receipts = new LinkedHashSet<Receipt>();
        int end;
        boolean fail;
        synchronized (PurchasingManager.class) {
            fail = sUpdatesFail;
            end = fail ? offset.position() : sReceipts.size();
            for (int i = Math.min(offset.position(), end); i < end; i++) {
                receipts.add(sReceipts.get(i));
            }
        }
        final PurchaseUpdatesResponse response = new PurchaseUpdatesResponse(requestId, LOCAL_USER_ID,
                fail ? PurchaseUpdatesResponse.PurchaseUpdatesRequestStatus.FAILED
                        : PurchaseUpdatesResponse.PurchaseUpdatesRequestStatus.SUCCESSFUL, receipts, new HashSet<String>(),
                Offset.fromString(String.valueOf(end)), false);
        deliver(new Delivery() {
            public void to(PurchasingObserver observer) {
                observer.onPurchaseUpdatesResponse(response);
            }
        });
        return requestId;
    }

    private static Receipt findReceipt(String sku) {
        for (Receipt receipt : sReceipts) {
            if (receipt.getSku().equals(sku)) {
                return receipt;
            }
        }
        return null;
    }

    private static String newRequestId() {
        return UUID.randomUUID().toString();
    }

    private interface Delivery {
        void to(PurchasingObserver observer);
    }

    /** Hands the answer to the observer registered now, on the main looper. */
    private static synchronized void deliver(final Delivery delivery) {
        final PurchasingObserver observer = sObserver;
        if (observer == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                delivery.to(observer);
            }
        });
    }
}
