/*
 * Routes a click to one of three actions chosen by actionId, and casts target to the screen type
 * that action needs. Id 0 clears the active mood filter on a content fragment, saves the cleared
 * value to preferences and refreshes the fragment. Id 1 closes a premium screen. Any other id
 * opens a sign-up dialog on a sign-in screen, unless one is already showing.
 */
package unnamed;

import android.view.View;

import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.main.AppMainActivity;
import com.valtalio.Diaro.main.ContentFragment;
import com.valtalio.Diaro.premium.PremiumActivity;
import com.valtalio.Diaro.profile.SignInActivity;
import com.valtalio.Diaro.profile.SignUpDialog;

import org.apache.commons.lang3.StringUtils;

public final class ClickActionListener implements View.OnClickListener {

    /**
     * Must be the type that actionId expects, or onClick fails with ClassCastException.
     */
    public final Object target;
    public final int actionId;

    public ClickActionListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0:
                ContentFragment contentFragment = (ContentFragment) target;
                ActivityHost2 activityHost = contentFragment.activityHost;

                if (activityHost != null) {
                    // The host is cast to AppMainActivity, so any other host type throws.
                    IconStyle iconStyle = ((AppMainActivity) activityHost).mainHelper.filterHelper.iconStyle;

                    StringUtils.equals(null,
                            iconStyle.activeMoodUid);
                    iconStyle.activeMoodUid = null;

                    // Writes the now-null uid under the preference key, so the cleared filter
                    // persists across launches.
                    MyApp.instance.preferences.edit().
                            putString("diaro.active_mood_uid", iconStyle.activeMoodUid).apply();
                }

                // Refresh runs even when there is no host, so the fragment redraws in both cases.
                contentFragment.refresh();
                break;

            case 1:
                ((PremiumActivity) target).finish();
                break;

            default:
                SignInActivity signInActivity = (SignInActivity) target;

                // The tag lookup stops a second tap from stacking another sign-up dialog on top of
                // the first.
                if (signInActivity.getSupportFragmentManager().
                        findFragmentByTag("DIALOG_SIGN_UP") == null) {

                    SignUpDialog dialog = new SignUpDialog();
                    dialog.show(signInActivity.getSupportFragmentManager(), "DIALOG_SIGN_UP");
                    // Links the dialog to this sign-in activity through a SignInHolder.
                    dialog.listener = new SignInHolder(signInActivity);
                }

                break;
        }

    }

}
