/*
 * Click listener whose kind selects the action. Kind 0 passes the target search view and the
 * clicked view to SearchView.a. Any other kind treats the target as the side menu fragment and
 * opens the sign-in or profile screen through its host activity.
 */
package unnamed;

import android.view.View;

import com.google.android.material.search.SearchView;
import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.main.AppMainActivity;
import com.valtalio.Diaro.sidemenu.SidemenuFragment;

public final class ClickHandler3 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler3(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                SearchView.a((SearchView) obj, view);
                return;
            default:
                // Nothing happens when the fragment has no host activity.
                ActivityHost sidemenuActivity = ((SidemenuFragment) obj).activityHost;
                if (sidemenuActivity != null) {
                    BaseActivity activity = (AppMainActivity) sidemenuActivity;
                    boolean signedIn = MyApp.instance.userManager.signedIn;
                    ResultLauncher launcher = activity.resultLauncher;
                    // Sign-in opens when the app's user manager reports no signed-in user, and the
                    // profile opens otherwise; both use the activity's result launcher.
                    if (!signedIn) {
                        AppUtils3.openSignIn(activity, launcher);
                    } else {
                        AppUtils3.openProfile(activity, launcher);
                    }
                    return;
                }
                return;
        }
    }
}
