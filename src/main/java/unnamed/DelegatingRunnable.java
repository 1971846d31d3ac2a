/*
 * Runnable whose kind chooses one of two jobs on the stored target. Kind 0 switches the premium
 * activity from its purchase controls to its pro-version layout and title. Any other kind hands a
 * Room tracking LiveData to its observer helper.
 */
package unnamed;

import androidx.room.RoomTrackingLiveData;
import androidx.room.RoomTrackingLiveData$observer$1;

import com.valtalio.Diaro.R;
import com.valtalio.Diaro.premium.PremiumActivity;

public final class DelegatingRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DelegatingRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The target must match the kind, because a wrong pairing fails with
                // ClassCastException.
                PremiumActivity premiumActivity = (PremiumActivity) this.target;
                int i = PremiumActivity.REQUEST_CODE;
                // 8 is View.GONE, so the hidden purchase views also give up their layout space.
                premiumActivity.purchaseButton.setVisibility(8);
                premiumActivity.restoreButton.setVisibility(8);
                premiumActivity.pricesLayout.setVisibility(8);
                premiumActivity.titleTextView.setText(R.string.diaro_pro_version);
                premiumActivity.proVersionLayout.setVisibility(0);
                return;
            default:
                RoomTrackingLiveData$observer$1.a((RoomTrackingLiveData) this.target);
                return;
        }
    }
}
