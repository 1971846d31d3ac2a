/*
 * Reacts to the billing client finishing setup. On a zero response code it starts asynchronous
 * queries for one-time ("inapp") and subscription purchases, then reconciles the local flags. If
 * no purchase is verified, it either passes a pending analytics value to the session manager or
 * clears the pro, subscription and purchase flags. Otherwise it may show a help dialog at most
 * once, guarded by a preference key.
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryPurchasesParams;
import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.R;
import com.valtalio.Diaro.main.AppMainActivity;

public final class BillingSetupListener implements BillingClientStateListener {
    public final AppMainActivity activity;

    public BillingSetupListener(AppMainActivity appMainActivity) {
        this.activity = appMainActivity;
    }

    @Override // com.android.billingclient.api.BillingClientStateListener
    public final void onBillingServiceDisconnected() {
    }

    @Override // com.android.billingclient.api.BillingClientStateListener
    public final void onBillingSetupFinished(BillingResult billingResult) {
        // Response code 0 is the billing library's OK code; any other code, like a disconnect,
        // leaves every flag untouched.
        if (billingResult.getResponseCode() == 0) {
            AppMainActivity appMainActivity = this.activity;
            QueryPurchasesParams build = QueryPurchasesParams.newBuilder().setProductType("inapp").build();
            appMainActivity.billingClient.queryPurchasesAsync(build, new PurchaseResponseHandler(this));
            appMainActivity.billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build(), new PurchaseHandler(this, 0));
            // The purchase queries above run asynchronously, so this check can run before their
            // handlers have reported anything.
            if (!AppHelper.isPurchaseVerified()) {
                boolean z = MyApp.instance.analyticsManager.isPending;
                if (z) {
                    MyApp.instance.sessionManager.handle(MyApp.instance.analyticsManager.pendingValue);
                    return;
                } else {
                    AppHelper.clearProFlag();
                    AppHelper.clearSubscriptionFlag();
                    AppHelper.clearPurchaseFlag();
                    return;
                }
            }
            AppHelper.isPro();
            AppHelper.isSubscribed();
            SharedPreferences sharedPreferences = MyApp.instance.preferences;
            // The flag is written after the first evaluation whether or not the dialog was shown,
            // so later setups skip this block.
            if (!sharedPreferences.getBoolean("askBuyProYearly_____", false)) {
                if (AppHelper.isPro()) {
                    boolean subscribed = AppHelper.isSubscribed();
                    int i = appMainActivity.installYear;
                    // Only pro, non-subscribed installs from before 2019 see the prompt; e.g.
                    // installYear 2017 shows it, 2019 does not. The year also fills the message
                    // placeholder.
                    if (!subscribed && i < 2019) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(appMainActivity);
                        builder.setMessage(appMainActivity.getString(R.string.diaro_needs_help_text, new Object[]{Integer.valueOf(i)})).setTitle(appMainActivity.getString(R.string.diaro_needs_help));
                        builder.setPositiveButton(android.R.string.ok, new DialogButtonAction(appMainActivity, 0));
                        builder.setNegativeButton(android.R.string.no, new FilterDialogClickListener());
                        builder.create().show();
                    }
                }
                sharedPreferences.edit().putBoolean("askBuyProYearly_____", true).apply();
            }
        }
    }
}
