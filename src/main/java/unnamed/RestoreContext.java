/*
 * Immutable pair that holds a backup-restore tab fragment and a restore dialog, so both can be
 * passed as one value.
 */
package unnamed;

import com.valtalio.Diaro.backuprestore.BackupRestoreTabFragment;
import com.valtalio.Diaro.backuprestore.RestoreDialog;

public final class RestoreContext {

    public final BackupRestoreTabFragment fragment;
    public final RestoreDialog dialog;

    public RestoreContext(BackupRestoreTabFragment backupRestoreTabFragment, RestoreDialog restoreDialog) {
        this.fragment = backupRestoreTabFragment;
        this.dialog = restoreDialog;
    }
}
