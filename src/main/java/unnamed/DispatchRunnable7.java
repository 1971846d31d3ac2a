/*
 * Runs one of four actions, chosen by a mode fixed at construction, and reads the untyped target
 * differently for each. The target can be a sign-in controller handed to a static method, or a
 * billing callback handler whose profile activity reports account deletion and closes. It can also
 * be an entry fragment whose location is confirmed, or a location uid string whose row is deleted.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;

import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController;

import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.R;
import com.valtalio.Diaro.entries.viewedit.EntryFragment;
import com.valtalio.Diaro.profile.ProfileActivity;

public final class DispatchRunnable7 implements Runnable {

    public final int mode;
    public final Object target;

    public DispatchRunnable7(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                CredentialProviderGetSignInIntentController.p((CredentialProviderGetSignInIntentController) this.target);
                return;
            case 1:
                BillingCallbackHandler handler = (BillingCallbackHandler) this.target;
                // The handler's listener must be an AccountDeletionListener; its activity shows
                // the toast, sets RESULT_OK for its caller and then finishes.
                ProfileActivity activity = ((AccountDeletionListener) handler.listener).activity;
                IdGenerator.showToast(activity.getString(R.string.account_deleted_successfully));
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;
            case 2:
                EntryFragment.onLocationConfirmed((EntryFragment) target);
                break;
            // Every mode above 2 treats the target as a location uid string.
            default:
                String locationUid = (String) target;
                String[] whereArgs = new String[]{locationUid};
                // The location row is deleted first; then entries whose location_uid equals that
                // uid are rewritten with an empty location_uid, so they no longer point at the
                // removed row.
                MyApp.instance.databaseManager.deleteRowByUid("diaro_locations", locationUid);
                ContentValues values = new ContentValues();
                values.put("location_uid", "");
                MyApp.instance.databaseManager.updateEntries("WHERE location_uid=?", whereArgs, values);
        }

    }
}
