/*
 * Forwards a click to the crop dialog's callback, read at click time so a callback assigned after
 * this listener was created is still used.
 */
package unnamed;

import android.view.View;

import com.sandstorm.diary.piceditor.features.crop.CropDialogFragment;

public final class CropDialogClickListener implements View.OnClickListener {
    public final CropDialogFragment dialog;

    public CropDialogClickListener(CropDialogFragment frag) {
        this.dialog = frag;
    }

    @Override
    public final void onClick(View view) {
        CropDialogFragment frag = this.dialog;
        frag.callback.onActionClicked();
    }
}
