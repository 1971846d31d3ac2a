/*
 * Click handler that opens either the backup or the restore screen for the fragment's activity and
 * data folder, chosen by whether the app's analytics manager is enabled.
 */
package unnamed;

import android.view.View;

import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.backuprestore.BackupRestoreTabFragment;

public final class BackupRestoreClickListener implements View.OnClickListener {
    public final BackupRestoreTabFragment fragment;

    public BackupRestoreClickListener(BackupRestoreTabFragment backupRestoreTabFragment) {
        this.fragment = backupRestoreTabFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // The flag is read on every click, so a change after construction takes effect on the next
        // tap.
        if (MyApp.instance.analyticsManager.enabled) {
            IdGenerator.openBackup(this.fragment.getActivity(), this.fragment.dataFolder);
        } else {
            IdGenerator.openRestore(this.fragment.getActivity(), this.fragment.dataFolder);
        }
    }
}
