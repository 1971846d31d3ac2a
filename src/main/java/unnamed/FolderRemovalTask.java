/*
 * Runnable with two behaviours selected by kind. Kind 0 shows the stored exception's message as a
 * toast. Any other kind treats the value as a folder uid, deletes that folder row and then
 * detaches entries from it.
 */
package unnamed;

import android.content.ContentValues;

import com.valtalio.Diaro.MyApp;

import java.io.Serializable;

public final class FolderRemovalTask implements Runnable {
    public final int kind;
    public final Serializable value;

    public FolderRemovalTask(Serializable serializable, int kind) {
        this.kind = kind;
        this.value = serializable;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Serializable v = this.value;
        switch (kind) {
            case 0:
                AppUtils3.showToast(((Exception) v).getMessage());
                return;
            default:
                String str = (String) v;
                DbManager databaseManager = MyApp.instance.databaseManager;
                // Bound to the single ? placeholder in the WHERE clause of the entry update below.
                String[] strArr = {str};
                databaseManager.deleteRow("diaro_folders", str);
                ContentValues contentValues = new ContentValues();
                // Entries whose folder_uid equals the removed uid get an empty string there, so
                // none keep the deleted folder's uid.
                contentValues.put("folder_uid", "");
                MyApp.instance.databaseManager.updateEntries("WHERE folder_uid=?", strArr, contentValues);
                return;
        }
    }
}
