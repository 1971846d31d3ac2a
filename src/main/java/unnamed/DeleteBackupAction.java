/*
 * Callback whose two fields change meaning with the interface used: as an IOPredicate, IOSupplier
 * or IOBooleanSupplier it forwards them to static commons-io helpers, and as a ShowDialogAction
 * they are the BackupRestoreTabFragment and the ConfirmDialog for a backup delete. Each method
 * casts the fields to the types it needs, so an instance built for one role throws
 * ClassCastException in another.
 */
package unnamed;

import android.net.Uri;

import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.R;
import com.valtalio.Diaro.backuprestore.BackupRestoreTabFragment;
import com.valtalio.Diaro.generaldialogs.ConfirmDialog;
import com.valtalio.Diaro.utils.storage.PermanentStorageUtils;

import java.io.File;
import java.nio.file.Path;
import java.time.Instant;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.HiddenFileFilter;
import org.apache.commons.io.function.IOBooleanSupplier;
import org.apache.commons.io.function.IOPredicate;
import org.apache.commons.io.function.IOSupplier;

public final class DeleteBackupAction implements ShowDialogAction, IOBooleanSupplier, IOSupplier, IOPredicate {
    public final Object fragment;
    public final Object dialog;

    public DeleteBackupAction(Object fragment, Object dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public boolean test(Object o) {
        return IOPredicate.f((IOPredicate) fragment, (IOPredicate) dialog, o);
    }

    @Override
    public Object get() {
        return HiddenFileFilter.a((HiddenFileFilter) fragment, (Path) dialog);
    }

    @Override
    public boolean getAsBoolean() {
        return FileUtils.j((File) fragment, (Instant) dialog);
    }

    @Override
    public void onConfirmed() {
        BackupRestoreTabFragment backupRestoreTabFragment = (BackupRestoreTabFragment) fragment;
        ConfirmDialog confirmDialog = (ConfirmDialog) dialog;
        // getString needs an attached fragment, so a confirmation that arrives after the fragment
        // has detached is dropped.
        if (!backupRestoreTabFragment.isAdded()) {
            return;
        }
        // The dialog's payload carries the backup's URI string, and the file name taken from it
        // replaces %s in the localized messages.
        final String backupUri = confirmDialog.payload;
        Uri uri = Uri.parse(backupUri);
        String filename = PermanentStorageUtils.getBackupFilename(uri);
        String successToast = backupRestoreTabFragment.getString(R.string.file_was_deleted).replace("%s", filename);
        int backupDestination = backupRestoreTabFragment.backupDestination;
        // Destination 0 deletes the file directly and shows a toast for success or failure;
        // destination 1 deletes through DeleteDropboxFileTask in the background, and only when a
        // sync controller exists; any other value deletes nothing.
        if (backupDestination == 0) {
            if (!PermanentStorageUtils.deleteBackupFile(uri)) {
                IdGenerator.showErrorToast(backupRestoreTabFragment.getString(R.string.unable_to_delete));
            } else {
                IdGenerator.showToast(backupRestoreTabFragment.getString(R.string.file_was_deleted).replace("%s", filename));
            }
        } else {
            try {
                if (backupDestination == 1 && MyApp.instance.databaseManager.getSyncController() != null) {
                    // Delete in background.
                    DeleteDropboxFileTask deleteDropboxFileTask = new DeleteDropboxFileTask(backupRestoreTabFragment);
                    deleteDropboxFileTask.execute(new String[]{backupUri});
                }
            } catch (Exception e) {
                e.toString();
                if (e.getMessage() == null) {
                    e.toString();
                }
            }
        }
        // Reload runs on every attached path and does not wait for the background task started
        // above.
        backupRestoreTabFragment.reload();

    }
}
