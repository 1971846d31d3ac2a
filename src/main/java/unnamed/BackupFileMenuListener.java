/*
 * Opens a popup menu for one row of the backup file list. On click it reaches the
 * BackupRestoreTabFragment through the adapter's callback holder and looks up the file at the
 * stored position. It then inflates a menu chosen by the fragment's mode and gives the file's path
 * to a BackupFileItemListener, which handles the chosen item.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.valtalio.Diaro.R;
import com.valtalio.Diaro.backuprestore.BackupRestoreTabFragment;

import java.util.ArrayList;

public final class BackupFileMenuListener implements View.OnClickListener {
    /**
     * Captured when the listener is created, so it can point past the end if the fragment's list
     * shrinks afterwards.
     */
    public final int position;
    public final BackupFileAdapter owner;

    public BackupFileMenuListener(BackupFileAdapter backupFileAdapter, int position) {
        this.owner = backupFileAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        MultiCallbackAdapter3 callbackHolder = this.owner.callbackHolder;
        if (callbackHolder != null) {
            BackupRestoreTabFragment backupRestoreTabFragment = (BackupRestoreTabFragment) callbackHolder.target;
            ArrayList arrayList = backupRestoreTabFragment.files;
            // Guards against a file list that has changed since the row was bound. With three
            // files, a stored position of 3 shows nothing.
            if (arrayList.size() > this.position) {
                String path = ((BackupItem) arrayList.get(this.position)).path.toString();
                PopupMenu popupMenu = new PopupMenu(backupRestoreTabFragment.getActivity(), view);
                int mode = backupRestoreTabFragment.mode;
                // Mode 0 gets the local-file menu and mode 1 the dropbox_file menu. Any other mode
                // shows a popup with no inflated items, which still carries the item listener.
                if (mode == 0) {
                    popupMenu.getMenuInflater().inflate(R.menu.popupmenu_local_file, popupMenu.getMenu());
                } else if (mode == 1) {
                    popupMenu.getMenuInflater().inflate(R.menu.popupmenu_dropbox_file, popupMenu.getMenu());
                }
                popupMenu.setOnMenuItemClickListener(new BackupFileItemListener(backupRestoreTabFragment, path));
                popupMenu.show();
            }
        }
    }
}
