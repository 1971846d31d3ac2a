/*
 * Runnable that shows the purchase pending message as a toast, reading the string through the
 * application instance.
 */
package unnamed;

import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.R;
import com.valtalio.Diaro.profile.ProfileActivity;

public final class PurchasePendingNotifier implements Runnable {
    @Override public final void run() {
        int requestCode = ProfileActivity.REQUEST_CODE;
        AppUtils3.showToast(MyApp.instance.getString(R.string.purchase_pending));
    }
}
