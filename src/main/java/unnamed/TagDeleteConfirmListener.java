/*
 * Confirmation callback for deleting a tag. If the tag selection dialog is still attached, it
 * reads the tag name from the confirm dialog's data and runs a DeferredAction of kind 2 through
 * MyApp.execute.
 */
package unnamed;

import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.generaldialogs.ConfirmDialog;
import com.valtalio.Diaro.tags.TagsSelectDialog;

public final class TagDeleteConfirmListener implements ShowDialogAction {
    public final TagsSelectDialog dialog;
    public final ConfirmDialog confirmDialog;

    public TagDeleteConfirmListener(TagsSelectDialog dialog, ConfirmDialog confirmDialog) {
        this.dialog = dialog;
        this.confirmDialog = confirmDialog;
    }

    @Override
    public final void onConfirmed() {
        // A dialog that is no longer added, for example after being dismissed, makes the
        // confirmation do nothing.
        if (!this.dialog.isAdded()) {
            return;
        }
        String tagName = this.confirmDialog.data;
        MyApp.execute(new DeferredAction(tagName, 2));
    }
}
