/*
 * Plays two unrelated roles, depending on what holder is. As an IOFunction it passes a char array
 * to UncheckedFilterReader.t. As a billing PurchasesResponseListener it handles a purchase query
 * for the AppMainActivity of a BillingSetupListener. For each returned purchase it stores the
 * purchase year on the activity and reports through AppUtils3 whether an order id is present. It
 * then acknowledges the purchase if needed and reports completion, or for other states updates the
 * session from analytics preferences when enabled.
 */
package unnamed;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.main.AppMainActivity;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.input.UncheckedFilterReader;
import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

public final class PurchaseResponseHandler implements PurchasesResponseListener, IOFunction {
  public final Object holder;

  public PurchaseResponseHandler(Object obj) {
    this.holder = obj;
  }

  @Override
  public Object apply(Object obj) {
    return UncheckedFilterReader.t((UncheckedFilterReader) this.holder, (char[]) obj);
  }

  @Override
  public void onQueryPurchasesResponse(BillingResult billingResult, List list) {
    AppMainActivity activity = ((BillingSetupListener) this.holder).activity;

    // Response code 0 is BillingResponseCode.OK; any other code leaves the list untouched and
    // reports nothing.
    if (billingResult.getResponseCode() == 0) {
      Iterator iterator = list.iterator();

      while (iterator.hasNext()) {
        Purchase purchase = (Purchase) iterator.next();
        purchase.toString();
        DateTime dateTime = new DateTime(purchase.getPurchaseTime());
        dateTime.getYear();
        // Each iteration overwrites purchaseYear, so the last purchase in the list wins.
        activity.purchaseYear = dateTime.getYear();
        if (StringUtils.isEmpty(purchase.getOrderId())) {
          AppUtils3.onPurchaseWithoutOrderId();
        } else {
          AppUtils3.onPurchaseWithOrderId();
        }
        if (!purchase.isAcknowledged()) {
          String str = purchase.getPurchaseToken();
          AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(str).build();
          // Acknowledgement happens whatever the purchase state, before the state check below.
          activity.billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgeListener(1));
        }
        // State 1 is Purchase.PurchaseState.PURCHASED.
        if (purchase.getPurchaseState() == 1) {
          AppUtils3.onPurchaseCompleted();
        } else {
          BillingPreferences analyticsManager = MyApp.instance.analyticsManager;
          if (analyticsManager.enabled) {
            MyApp.instance.sessionManager.update(analyticsManager.value);
          } else {
            AppUtils3.onPurchaseNotCompleted();
          }
        }
      }
    }
  }
}
