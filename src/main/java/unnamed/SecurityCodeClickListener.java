/*
 * Click listener that passes every click, from any view it is attached to, to handleClick on the
 * stored SecurityCodeActivity.
 */
package unnamed;

import android.view.View;

import com.valtalio.Diaro.securitycode.SecurityCodeActivity;

public final class SecurityCodeClickListener implements View.OnClickListener {
    public final SecurityCodeActivity activity;

    public SecurityCodeClickListener(SecurityCodeActivity securityCodeActivity) {
        this.activity = securityCodeActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = SecurityCodeActivity.initMarker;
        this.activity.handleClick();
    }
}
