/*
 * Routes profile broadcasts by their BROADCAST_DO extra. DO_UPDATE_UI refreshes the activity's UI,
 * DO_UPDATE_PROFILE_PHOTO reloads the profile photo, and any other value is ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valtalio.Diaro.profile.ProfileActivity;

public final class ProfileUpdateReceiver extends BroadcastReceiver {
    public final ProfileActivity activity;

    public ProfileUpdateReceiver(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The extra must be present, because equals is called on it directly.
        String stringExtra = intent.getStringExtra("BROADCAST_DO");

        if (stringExtra.equals("DO_UPDATE_UI")) {
            int i = ProfileActivity.classInitMarker;
            this.activity.updateUi();
        } else if (stringExtra.equals("DO_UPDATE_PROFILE_PHOTO")) {
            this.activity.updateProfilePhoto();
        }
    }
}
