/*
 * Handles a click on the main content. If the fragment's callbacks hold an AppMainActivity, its
 * drawer is closed first, and then the fragment's onContentClicked runs.
 */
package unnamed;

import android.view.View;

import com.valtalio.Diaro.main.AppMainActivity;
import com.valtalio.Diaro.main.ContentFragment;

public final class ContentClickListener implements View.OnClickListener {
    public final ContentFragment fragment;

    public ContentClickListener(ContentFragment contentFragment) {
        this.fragment = contentFragment;
    }

    @Override
    public final void onClick(View t) {
        ContentFragment contentFragment = this.fragment;
        // callbacks must be null or an AppMainActivity, or the cast throws ClassCastException.
        AppMainActivity appMainActivity = (AppMainActivity) contentFragment.callbacks;
        if (appMainActivity != null) {
            appMainActivity.drawerController.close();
        }
        contentFragment.onContentClicked();
    }
}
