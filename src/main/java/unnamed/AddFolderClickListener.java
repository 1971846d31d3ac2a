/*
 * Handles a click in the folder selection dialog by opening FolderAddEditActivity to add a new
 * folder, with the result sent back to the dialog.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.valtalio.Diaro.folders.FolderAddEditActivity;
import com.valtalio.Diaro.folders.FolderSelectDialog;

public final class AddFolderClickListener implements View.OnClickListener {
    public final FolderSelectDialog dialog;

    public AddFolderClickListener(FolderSelectDialog folderSelectDialog) {
        this.dialog = folderSelectDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FolderSelectDialog folderSelectDialog = this.dialog;
        // The intent sets folderUid to null and skip_sc to true. It is started through the dialog
        // itself with request code 8, so the dialog's own result handling receives the outcome.
        Intent intent = new Intent(folderSelectDialog.getActivity(), FolderAddEditActivity.class);
        intent.putExtra("skip_sc", true);
        intent.putExtra("folderUid", (String) null);
        folderSelectDialog.startActivityForResult(intent, 8);
    }
}
