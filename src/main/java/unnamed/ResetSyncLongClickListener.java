/*
 * Long-press handler on the profile screen that asks the user, in a yes/no dialog, to confirm a
 * forced sync. Yes goes to a LogoutDialogClickListener, and no just dismisses the dialog.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.valtalio.Diaro.profile.ProfileActivity;

public final class ResetSyncLongClickListener implements View.OnLongClickListener {
    public final ProfileActivity activity;

    public ResetSyncLongClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        int i = ProfileActivity.REQUEST_CODE;
        new AlertDialog.Builder(this.activity).setTitle("Reset Sync IDs?").setMessage("Are you sure you want to force sync?").setPositiveButton(android.R.string.yes, new LogoutDialogClickListener()).setNegativeButton(android.R.string.no, null).show();
        // Returning true consumes the long press, so no click is performed after it.
        return true;
    }
}
