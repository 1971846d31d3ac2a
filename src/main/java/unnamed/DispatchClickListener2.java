/*
 * One click listener class serving several screens: the kind fixed at construction selects the
 * action and the type the target is cast to. Kind 0 clears a content fragment's entries list, kind
 * 1 hands the click to an entry fragment, and kind 2 fetches the current location or asks for
 * permission. Any other kind starts a quarterly subscription purchase.
 */
package unnamed;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.valtalio.Diaro.entries.viewedit.EntryFragment;
import com.valtalio.Diaro.locations.LocationAddEditActivity;
import com.valtalio.Diaro.main.AppMainActivity;
import com.valtalio.Diaro.main.ContentFragment;
import com.valtalio.Diaro.premium.PremiumActivity;

public final class DispatchClickListener2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DispatchClickListener2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The target must match the kind, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                {
                    ContentFragment contentFragment = (ContentFragment) this.target;
                    ActivityHost2 mainActivityHost = contentFragment.activityHost;
                    // With no activity host the list store is skipped, but contentFragment.e()
                    // still runs.
                    if (mainActivityHost != null) {
                        ListStore entriesListStore = ((AppMainActivity) mainActivityHost).mainController.entriesController.listStore;
                        // Clearing first and then notifying lets list observers see the emptied
                        // list.
                        entriesListStore.items.clear();
                        entriesListStore.notifyChanged();
                    }
                    contentFragment.e();
                    break;
                }
            case 1:
                EntryFragment.handleViewClick((EntryFragment) this.target, view);
                break;
            case 2:
                LocationPicker locationPicker = (LocationPicker) this.target;
                LocationAddEditActivity locationAddEditActivity = locationPicker.activity;
                // 0 is PackageManager.PERMISSION_GRANTED, so the location is fetched only when
                // fine location access is already granted. Otherwise a request with code 101 is
                // made.
                if (ContextCompat.checkSelfPermission(locationAddEditActivity, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                    locationPicker.fetchCurrentLocation();
                    break;
                } else {
                    DiaroUtils.requestPermissionWithRationale(locationAddEditActivity, "android.permission.ACCESS_FINE_LOCATION", 101, null, -1);
                    break;
                }
            default:
                PremiumActivity premiumActivity = (PremiumActivity) this.target;
                int ignored = PremiumActivity.requestCode;
                premiumActivity.startPurchase("subscription_pro_quarterly");
                break;
        }
    }
}
