/*
 * Stores two objects and serves three interfaces, each casting them differently. As a popup-menu
 * listener it takes a FolderSelectDialog and a folder uid: edit opens the folder editor for that
 * uid, and delete shows a single confirmation dialog. As an IOFunction it passes two file filters
 * and a File to FileUtils.s. As a FailableIntFunction it passes a function, an array and an index
 * to ArrayUtils.q.
 */
package unnamed;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.valtalio.Diaro.R;
import com.valtalio.Diaro.folders.FolderAddEditActivity;
import com.valtalio.Diaro.folders.FolderSelectDialog;
import com.valtalio.Diaro.generaldialogs.ConfirmDialog;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.function.FailableFunction;
import org.apache.commons.lang3.function.FailableIntFunction;

public final class FolderMenuClickListener2 implements FailableIntFunction, IOFunction, PopupMenu.OnMenuItemClickListener {
    public final Object fragment;
    public final Object folderUid;

    public FolderMenuClickListener2(Object obj, Object obj2) {
        this.fragment = obj;
        this.folderUid = obj2;
    }

    @Override // org.apache.commons.io.function.IOFunction
    public Object apply(Object obj) {
        return FileUtils.s((IOFileFilter) this.fragment, (IOFileFilter) this.folderUid, (File) obj);
    }

    @Override // androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener
    public boolean onMenuItemClick(MenuItem menuItem) {
        FolderSelectDialog folderSelectDialog = (FolderSelectDialog) this.fragment;
        String str = (String) this.folderUid;
        int itemId = menuItem.getItemId();
        if (itemId == R.id.edit) {
            Intent intent = new Intent(folderSelectDialog.getActivity(), FolderAddEditActivity.class);
            intent.putExtra("skip_sc", true);
            intent.putExtra("folderUid", str);
            // The edit result returns to this dialog under request code 8.
            folderSelectDialog.startActivityForResult(intent, 8);
            return true;
        }
        // Menu items other than edit and delete are reported as unhandled.
        if (itemId != R.id.delete) {
            return false;
        }
        // Checking the tag first keeps repeated taps from stacking a second confirmation dialog
        // while one is still shown.
        if (folderSelectDialog.getChildFragmentManager().findFragmentByTag("DIALOG_CONFIRM_FOLDER_DELETE") == null) {
            ConfirmDialog confirmDialog = new ConfirmDialog();
            confirmDialog.itemUid = str;
            confirmDialog.title = folderSelectDialog.getString(R.string.delete);
            confirmDialog.setMessage(folderSelectDialog.getString(R.string.folder_confirm_delete));
            confirmDialog.show(folderSelectDialog.getChildFragmentManager(), "DIALOG_CONFIRM_FOLDER_DELETE");
            // The listener ties the confirmation back to this folder dialog, holding both the
            // dialog and the confirmation.
            confirmDialog.listener = new FolderMenuClickListener(folderSelectDialog, confirmDialog);
        }
        // Delete counts as handled even when an existing confirmation meant nothing new was shown.
        return true;
    }

    @Override // org.apache.commons.lang3.function.FailableIntFunction
    public Object apply(int i) {
        return ArrayUtils.q((FailableFunction) this.fragment, (Object[]) this.folderUid, i);
    }
}
