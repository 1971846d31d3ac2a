/*
 * Dialog click listener whose kind code picks how to handle the stored activity. Kind 0 treats it
 * as a CollageActivity, clears its pendingState and finishes it, whichever button was pressed. Any
 * other kind treats it as a PickImageActivity and, for a list item click, stores the chosen index
 * and starts a SortImagesTask with it.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.sandstorm.diary.piceditor.activities.CollageActivity;
import com.sandstorm.diary.piceditor.features.collage.photopicker.activity.PickImageActivity;

public final class DialogClickHandler2 implements DialogInterface.OnClickListener {
    public final int kind;
    public final AppCompatActivity activity;

    public DialogClickHandler2(AppCompatActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                // The cast throws ClassCastException if kind 0 was built with an activity that is
                // not a CollageActivity.
                CollageActivity collageActivity = (CollageActivity) this.activity;
                CollageActivity currentCollage = CollageActivity.instance;
                collageActivity.pendingState = null;
                collageActivity.finish();
                return;
            default:
                PickImageActivity pickImageActivity = (PickImageActivity) this.activity;
                int defaultSelection = PickImageActivity.defaultSelection;
                // Any list item (index 0 or above) stores the choice and starts a sort; a button
                // index does nothing.
                if (i >= 0) {
                    pickImageActivity.selectedOption = i;
                    new SortImagesTask(pickImageActivity, i).execute(new String[0]);
                    return;
                }
                return;
        }
    }
}
