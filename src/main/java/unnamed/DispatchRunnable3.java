/*
 * Runnable whose kind picks one of three jobs. Kind 0 hands a progress bar to
 * ContentLoadingProgressBar.d. Kind 1 reports a deleted account and closes the profile screen. Any
 * other kind deletes the locations whose uids are listed comma-separated, then blanks location_uid
 * on entries that pointed to them.
 */
package unnamed;

import android.content.ContentValues;

import androidx.core.widget.ContentLoadingProgressBar;

import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.R;
import com.valtalio.Diaro.profile.ProfileActivity;

public final class DispatchRunnable3 implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable3(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ContentLoadingProgressBar.d((ContentLoadingProgressBar) this.target);
                break;
            case 1:
                // The profile activity is reached through the billing handler's callback, which
                // must be a ProfileDeleteListener.
                final ProfileActivity profileActivity = ((ProfileDeleteListener) ((BillingCallbackHandler) this.target).callback).activity;
                AppUtils3.showToast(profileActivity.getString(R.string.account_deleted_successfully));
                // -1 is Activity.RESULT_OK, so the caller learns the deletion succeeded before the
                // screen finishes.
                profileActivity.setResult(-1);
                profileActivity.finish();
                break;
            default:
                String str = (String) this.target;
                for (String str2 : str.split(",")) {
                    MyApp.instance.databaseManager.deleteRow("diaro_locations", str2);
                }
                ContentValues values = ContentValuesFactory.create("location_uid", "");
                String[] strArr = new String[2];
                strArr[0] = "";
                String[] split = str.split(",");
                // Bind the uids as arguments instead of quoting them into the SQL
                String[] whereArgs = new String[split.length + 1];
                // Builds one placeholder per uid: for "a,b,c" the IN list becomes "?,?,?" and
                // whereArgs becomes {a, b, c, ""}.
                for (int i = 0; i < split.length; i++) {
                    if (i == split.length - 1) {
                        strArr[0] = strArr[0] + "?";
                    } else {
                        strArr[0] = strArr[0] + "?,";
                    }
                    whereArgs[i] = split[i];
                }
                // The last argument fills the location_uid!=? placeholder, so entries that already
                // have no location are not rewritten.
                whereArgs[split.length] = "";
                MyApp.instance.databaseManager.updateEntries(StringConcat.appendAndBuild(new StringBuilder("WHERE location_uid IN ("), strArr[0], ") AND location_uid!=?"), whereArgs, values);
                break;
        }
    }
}
