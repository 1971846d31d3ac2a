/*
 * Forwards a side menu click to AppUtils3.openSidemenuTarget with the hosting main activity and
 * its activity state.
 */
package unnamed;

import android.view.View;

import com.valtalio.Diaro.main.AppMainActivity;
import com.valtalio.Diaro.sidemenu.SidemenuFragment;

public final class SidemenuClickListener2 implements View.OnClickListener {
    public final SidemenuFragment fragment;

    public SidemenuClickListener2(SidemenuFragment sidemenuFragment) {
        this.fragment = sidemenuFragment;
    }

    @Override
    public final void onClick(View view) {
        SidemenuFragment sidemenuFragment = this.fragment;
        FragmentHost fragmentHost = sidemenuFragment.host;
        // The host is null when the fragment is not attached, and the click is then ignored. A
        // non-null host must be an AppMainActivity, or the cast fails.
        if (fragmentHost != null) {
            AppMainActivity appMainActivity = (AppMainActivity) fragmentHost;
            AppUtils3.openSidemenuTarget(appMainActivity, appMainActivity.activityState);
        }
    }
}
