/*
 * Handles a click with one of two actions on a stored target, chosen by a kind fixed at
 * construction. Kind 0 treats the target as the image editor screen and routes the click into its
 * back-press handling. Any other kind treats the target as the side menu fragment: it resets the
 * date selection, refreshes the fragment's views and then tells the hosting main activity that the
 * side menu changed.
 */
package unnamed;

import android.view.View;

import com.valtalio.Diaro.main.AppMainActivity;
import com.valtalio.Diaro.sidemenu.SidemenuFragment;
import com.sandstorm.diary.piceditor.activities.ImageEditorActivity;

public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ImageEditorActivity imageEditorActivity = (ImageEditorActivity) obj;
                int state = ImageEditorActivity.editorState;
                imageEditorActivity.onBackPressed();
                return;
            default:
                SidemenuFragment sidemenuFragment = (SidemenuFragment) obj;
                DateHeaderAdapter dateHeaderAdapter = sidemenuFragment.dateHeaderAdapter;
                // Passes 0L together with the adapter's current selection; updateViews runs
                // afterwards so the menu shows the new state before the host is told.
                dateHeaderAdapter.select(0L, dateHeaderAdapter.selection);
                sidemenuFragment.updateViews();
                ActivityHost activityHost = sidemenuFragment.activityHost;
                // When no host is set, the host notification is skipped and only the fragment's
                // own views change; a set host is assumed to be the main activity, or the cast
                // fails.
                if (activityHost != null) {
                    ((AppMainActivity) activityHost).onSidemenuUpdated();
                    return;
                }
                return;
        }
    }
}
