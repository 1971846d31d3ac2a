/*
 * Handles a click in one of two ways chosen by kind. Kind 0 clears the active folder on a content
 * fragment's host activity and reloads the fragment. Any other kind starts a purchase of a fixed
 * subscription product on a premium activity. target must be the type that matches kind.
 */
package unnamed;

import android.view.View;

import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.main.AppMainActivity;
import com.valtalio.Diaro.main.ContentFragment;
import com.valtalio.Diaro.premium.PremiumActivity;

import org.apache.commons.lang3.StringUtils;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                ContentFragment contentFragment = (ContentFragment) target;
                if (contentFragment.activityHost != null) {
                    ConfigHolder config = ((AppMainActivity) contentFragment.activityHost).state.navigation.config;
                    StringUtils.equals(null, config.name);
                    // Only the folder reset depends on a host activity. The cleared name is also
                    // written to the preferences, so the empty folder choice persists.
                    config.name = null;
                    MyApp.instance.preferences.edit().putString("diaro.active_folder_uid", config.name).apply();
                }
                // The reload runs even when the fragment has no host activity.
                contentFragment.reload();
                return;
            default:
                ((PremiumActivity) target).startPurchase("subscription_pro_monthly");
        }
    }
}
