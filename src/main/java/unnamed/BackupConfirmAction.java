/*
 * Serves two unrelated roles through one pair of untyped fields, and each interface method casts
 * them its own way. getAsBoolean treats them as two Files and returns FileUtils.q applied to them.
 * onConfirm treats them as a backup/restore fragment and its confirm dialog, and starts an upload
 * or a download depending on the dialog's tag.
 */
package unnamed;

import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.backuprestore.BackupRestoreTabFragment;
import com.valtalio.Diaro.generaldialogs.ConfirmDialog;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.function.IOBooleanSupplier;

public final class BackupConfirmAction implements ShowDialogAction, IOBooleanSupplier {
    /**
     * Holds a File or the fragment, depending on which role the instance was built for; a wrong
     * type fails with ClassCastException at the cast.
     */
    public final Object first;
    public final Object second;

    public BackupConfirmAction(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public boolean getAsBoolean() {
        return FileUtils.q((File) this.first, (File) this.second);
    }

    @Override
    public void onConfirm() {
        BackupRestoreTabFragment fragment = (BackupRestoreTabFragment) this.first;
        ConfirmDialog dialog = (ConfirmDialog) this.second;
        // Any tag other than these two makes the confirm a no-op.
        if (dialog.getTag().equals("DIALOG_CONFIRM_MOBILE_INTERNET_UPLOAD")) {
            fragment.startUpload(dialog.data);
        } else if (dialog.getTag().equals("DIALOG_CONFIRM_MOBILE_INTERNET_DOWNLOAD")) {
            MyApp.instance.sessionManager.startDownload(fragment.getActivity(), dialog.data, false, false);
        }
    }
}
