/*
 * On confirming logout, signs out, forgets the saved Dropbox cursor, clears all local data and
 * refreshes the profile screen.
 */
package unnamed;

import android.content.DialogInterface;

import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.profile.ProfileActivity;

public final class LogoutDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = ProfileActivity.REQUEST_CODE;
        try {
            // A sign-out failure is swallowed, so local data is still cleared.
            AppUtils3.signOut();
        } catch (Exception e2) {
            e2.toString();
        }
        DropboxUtils.saveDropboxCursor(null);
        MyApp.instance.databaseManager.getDatabase().clearAllData();
        ProfileActivity.updateUi();
    }
}
