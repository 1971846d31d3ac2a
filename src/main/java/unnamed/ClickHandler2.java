/*
 * One click listener class serves two screens, and the mode given at construction picks which.
 * Mode 0 treats the target as the image editor activity and any other mode as a dialog to dismiss.
 */
package unnamed;

import android.view.View;

import com.sandstorm.diary.piceditor.activities.ImageEditorActivity;
import com.sandstorm.diary.piceditor.features.insta.InstaDialog;

public final class ClickHandler2 implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ClickHandler2(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                ImageEditorActivity activity = (ImageEditorActivity)target;
                // 8 is View.GONE, so the content layout is hidden and takes no space before the
                // bottom panel slides up.
                activity.contentLayout.setVisibility(8);
                activity.slideUp(activity.bottomPanel);
                break;
            // Every nonzero mode lands here, so the target must be an InstaDialog.
            default:
                ((InstaDialog)target).dismiss();
        }

    }
}
