/*
 * Serves as the callback for several unrelated interfaces and reads its single target according to
 * the method called. That target is an EntryFragment for text results, a Context for the database
 * helper factory and an UncheckedFilterReader for the boolean supplier. For purchase queries it is
 * a MainBillingHelper or a BillingManager, chosen by type. Type 0 checks the user's purchases at
 * app level, acknowledging and recording them and keeping the subscription flag and the one-time
 * server report in step. Any other type just passes a successful purchase list on to the billing
 * manager's listener.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.work.impl.WorkDatabase;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.entries.viewedit.EntryFragment;
import com.valtalio.Diaro.main.AppMainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.io.function.IOBooleanSupplier;
import org.apache.commons.io.input.UncheckedFilterReader;
import org.apache.commons.lang3.StringUtils;

public final class PurchaseHandler implements PurchasesResponseListener, TextResultListener, IOBooleanSupplier, SupportSQLiteOpenHelper.Factory {

    public final int type;
    public final Object target;

    public PurchaseHandler(Object obj, int i) {
        this.target = obj;
        this.type = i;
    }

    @Override
    public void onTextResult(String str) {
        EntryFragment.handleTextResult((EntryFragment) target, str);
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return ((WorkDatabase.Companion) null).a((Context) target, configuration);
    }

    @Override
    public boolean getAsBoolean() {
        return UncheckedFilterReader.o((UncheckedFilterReader) target);
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        int i = type;
        Object obj = target;
        switch (i) {
            case 0:
                AppMainActivity mainActivity = ((MainBillingHelper) obj).activity;
                // Code 0 is the billing library's OK; on any other code or a null list nothing in
                // this branch runs.
                if (billingResult.getResponseCode() == 0 && (list != null)) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        Purchase purchase = (Purchase) it.next();
                        purchase.toString();
                        // State 1 is PURCHASED; pending or other states skip acknowledgement and
                        // the order-id report.
                        if (purchase.getPurchaseState() == 1) {
                            // Acknowledgement is requested only for purchases not yet
                            // acknowledged, and its result goes to an AcknowledgeListener of type
                            // 1.
                            if (!purchase.isAcknowledged()) {
                                String purchaseToken = purchase.getPurchaseToken();
                                AcknowledgePurchaseParams.Builder newBuilder = AcknowledgePurchaseParams.newBuilder();
                                newBuilder.setPurchaseToken(purchaseToken);
                                mainActivity.billingClient.acknowledgePurchase(newBuilder.build(), new AcknowledgeListener(1));
                            }
                            if (StringUtils.isEmpty(purchase.getOrderId())) {
                                AppUtils3.onPurchaseWithoutOrderId();
                            } else {
                                AppUtils3.onPurchaseWithOrderId();
                            }
                        }
                        // Only the first product of each purchase is checked against the shared
                        // list, so a purchase must carry at least one product.
                        if (com.valtalio.Diaro.config.ConfigConstants.sharedList.contains(purchase.getProducts().get(0))) {
                            if (purchase.getPurchaseState() == 1) {
                                if (!AppUtils3.isSubscribed()) {
                                    AppUtils3.setSubscribed();
                                }
                                // The preference key is per order, e.g. order id X gives
                                // send_subsinfo_to_server followed by X, so each order is reported
                                // at most once.
                                String str = "send_subsinfo_to_server" + purchase.getOrderId();
                                SharedPreferences sharedPreferences = MyApp.instance.preferences;
                                if (!sharedPreferences.getBoolean(str, false)) {
                                    if (MyApp.instance.analyticsManager.enabled) {
                                        QueryProductDetailsParams.Product build = QueryProductDetailsParams.Product.newBuilder().setProductId((String) purchase.getProducts().get(0)).setProductType("subs").build();
                                        ArrayList<QueryProductDetailsParams.Product> arrayList = new ArrayList<>();
                                        arrayList.add(build);
                                        QueryProductDetailsParams.Builder newBuilder2 = QueryProductDetailsParams.newBuilder();
                                        newBuilder2.setProductList(arrayList);
                                        mainActivity.billingClient.queryProductDetailsAsync(newBuilder2.build(), new SubscriptionDetailsListener(purchase));
                                    }
                                    // The flag is set even when analytics is disabled, so that
                                    // order's details are never queried later.
                                    sharedPreferences.edit().putBoolean(str, true).apply();
                                }
                            } else {
                                // A listed product that is not in the purchased state is rechecked
                                // against the account when analytics is enabled; otherwise the
                                // local subscription is cleared.
                                MyApp app = MyApp.instance;
                                AnalyticsManager analyticsManager = app.analyticsManager;
                                if (analyticsManager.enabled) {
                                    app.sessionManager.checkSubscription(analyticsManager.accountId);
                                } else {
                                    AppUtils3.clearSubscription();
                                }
                            }
                        }
                    }
                }
                return;
            default:
                BillingManager billingManager = (BillingManager) obj;
                // Any other type forwards the list to the BillingManager listener only on OK, and
                // it ignores failures and a missing listener.
                if (billingResult.getResponseCode() == 0) {
                    ResultListener resultListener = billingManager.listener;
                    if (resultListener != null) {
                        resultListener.onItemsAdded(list);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
