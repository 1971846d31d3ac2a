/*
 * Serves two callbacks depending on how it is built. As a confirm action it expects a
 * FolderSelectDialog and a ConfirmDialog. As a popup menu listener it expects a SidemenuFragment
 * and a folder uid string. If a callback gets the wrong pairing, it fails with ClassCastException.
 * For menu clicks, the edit item opens the folder editor through the activity host, and the delete
 * item shows a confirmation dialog.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;

import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.R;
import com.valtalio.Diaro.folders.FolderSelectDialog;
import com.valtalio.Diaro.generaldialogs.ConfirmDialog;
import com.valtalio.Diaro.main.AppMainActivity;
import com.valtalio.Diaro.sidemenu.SidemenuFragment;

public final class FolderMenuClickListener implements ShowDialogAction, PopupMenu.OnMenuItemClickListener {
    public final Fragment fragment;
    public final Object data;

    public FolderMenuClickListener(Fragment fragment, Object data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override public void onConfirmed() {
        FolderSelectDialog folderSelectDialog = (FolderSelectDialog)this.fragment;
        ConfirmDialog confirmDialog = (ConfirmDialog)this.data;
        // Removal is queued only while the dialog fragment is still attached. After it has been
        // removed, confirming does nothing.
        if (folderSelectDialog.isAdded()) {
            String str = confirmDialog.itemUid;
            MyApp.execute(new FolderRemovalTask(str, 1));
        }
    }

    /**
     * Edit and delete both return true even when nothing happens, so the menu treats them as
     * handled. Any other item returns false.
     */
    @Override public boolean onMenuItemClick(MenuItem menuItem) {
        SidemenuFragment sidemenuFragment = (SidemenuFragment)this.fragment;
        String str = (String)this.data;
        sidemenuFragment.getClass();
        int itemId = menuItem.getItemId();
        if (itemId == R.id.edit) {
            ActivityHost activityHost = sidemenuFragment.activityHost;
            if (activityHost != null) {
                ((AppMainActivity) activityHost).openFolderEdit(str);
                return true;
            }
            return true;
        } else if (itemId != R.id.delete) {
            return false;
        } else {
            // The tag lookup keeps a second confirm dialog from opening if delete is tapped again
            // while one is already showing.
            if (sidemenuFragment.getParentFragmentManager().findFragmentByTag("DIALOG_CONFIRM_FOLDER_DELETE") == null) {
                ConfirmDialog confirmDialog = new ConfirmDialog();
                confirmDialog.itemUid = str;
                confirmDialog.title = sidemenuFragment.getString(R.string.delete);
                confirmDialog.setMessage(sidemenuFragment.getString(R.string.folder_confirm_delete));
                confirmDialog.show(sidemenuFragment.getParentFragmentManager(), "DIALOG_CONFIRM_FOLDER_DELETE");
                confirmDialog.onConfirmListener = new FolderDeleteConfirmListener(sidemenuFragment, confirmDialog);
                return true;
            }
            return true;
        }
    }
}
