/*
 * Runnable that fills the premium screen's price labels for one product, matched by its product
 * id. It writes either the monthly, quarterly or yearly set of texts, and an unknown id changes
 * nothing. Prices are formatted through the activity's formatPrice with the given currency.
 */
package unnamed;

import com.valtalio.Diaro.R;
import com.valtalio.Diaro.premium.PremiumActivity;

public final class PriceLabelUpdater implements Runnable {
    public final String productId;
    public final float price;
    public final String currency;
    public final PremiumActivity activity;

    public PriceLabelUpdater(PremiumActivity premiumActivity, String productId, float price, String currency) {
        this.activity = premiumActivity;
        this.productId = productId;
        this.price = price;
        this.currency = currency;
    }

    @Override  public final void run() {
        int requestCode = PremiumActivity.REQUEST_CODE;
        String productId = this.productId;
        boolean equals = productId.equals("subscription_pro_monthly");
        PremiumActivity premiumActivity = this.activity;
        float price = this.price;
        String currency = this.currency;
        if (equals) {
            // The monthly label appends a slash and the localized month word to the formatted
            // price.
            premiumActivity.monthlyPriceText.setText(premiumActivity.formatPrice(currency, price) + "/" + premiumActivity.getString(R.string.month));
            premiumActivity.monthlyBilledText.setText(premiumActivity.getString(R.string.subscription_billed_monthly));
        }
        if (productId.equals("subscription_pro_quarterly")) {
            // The quarterly label shows a per-month figure. A price of 9.0 is formatted as 3.0,
            // while the billed-at text below keeps the full 9.0 placed right after the currency
            // string.
            premiumActivity.quarterlyPriceText.setText(premiumActivity.formatPrice(currency, price / 3.0f));
            premiumActivity.quarterlyBilledText.setText(premiumActivity.getString(R.string.subscription_billed_quarterly_at, currency + price));
        }
        if (productId.equals("subscription_premium_yearly")) {
            premiumActivity.yearlyPriceText.setText(premiumActivity.formatPrice(currency, price) + "/" + premiumActivity.getString(R.string.year));
            premiumActivity.yearlyBilledText.setText(premiumActivity.getString(R.string.subscription_billed_annualy_at, currency + price));
            // The savings text is a fixed string and is not computed from the prices.
            premiumActivity.yearlySaveText.setText("(Save 70%)");
        }
    }
}
