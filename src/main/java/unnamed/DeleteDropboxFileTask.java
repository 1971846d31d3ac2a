/*
 * Deletes one Dropbox path off the main thread and reports the outcome through the fragment: the
 * background step returns the deleted entry's metadata, or null on any exception, and the UI step
 * shows an error or an info message naming the file.
 */
package unnamed;

import android.os.AsyncTask;

import com.dropbox.core.v2.files.Metadata;
import com.valtalio.Diaro.R;
import com.valtalio.Diaro.backuprestore.BackupRestoreTabFragment;

public final class DeleteDropboxFileTask extends AsyncTask<String, Void, Metadata> {
    public final BackupRestoreTabFragment fragment;

    public DeleteDropboxFileTask(BackupRestoreTabFragment backupRestoreTabFragment) {
        this.fragment = backupRestoreTabFragment;
    }

    @Override // android.os.AsyncTask
    public final Metadata doInBackground(String[] strArr) {
        try {
            // The path is the first execute argument; calling execute with none throws inside the
            // try and so ends on the null failure path.
            return DropboxClientFactory.getClient(this.fragment.getContext()).files().delete(strArr[0]);
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Metadata metadata) {
        Metadata metadata2 = metadata;
        super.onPostExecute(metadata2);
        BackupRestoreTabFragment backupRestoreTabFragment = this.fragment;
        // A detached fragment has no context for getString, so results that arrive after it leaves
        // are dropped.
        if (!backupRestoreTabFragment.isAdded()) {
            return;
        }
        if (metadata2 == null) {
            AppUtils3.showError(backupRestoreTabFragment.getString(R.string.unable_to_delete));
            return;
        }
        String string = backupRestoreTabFragment.getString(R.string.file_was_deleted);
        // String.replace swaps every "%s" in the message for the deleted entry's name.
        AppUtils3.showInfo(string.replace("%s", metadata2.getName()));
    }
}
