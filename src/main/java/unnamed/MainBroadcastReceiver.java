/*
 * Dispatches broadcasts to the main activity. The BROADCAST_DO extra names a command and the
 * optional BROADCAST_PARAMS list supplies arguments. The commands rebuild the side menu calendar,
 * update the profile photo, show the archive-undo toast, or toggle the pro label.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valtalio.Diaro.main.AppMainActivity;
import com.valtalio.Diaro.sidemenu.SidemenuFragment;

import java.util.ArrayList;
import java.util.Objects;

public final class MainBroadcastReceiver extends BroadcastReceiver {
    public final AppMainActivity activity;

    public MainBroadcastReceiver(AppMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String str = intent.getStringExtra("BROADCAST_DO");
        ArrayList<String> dataList = intent.getStringArrayListExtra("BROADCAST_PARAMS");
        // A list whose first element is null is discarded, as if no parameters were sent.
        if (dataList != null && !dataList.isEmpty() && dataList.get(0) == null) {
            dataList = null;
        }
        String s = str;
        // Intents without a BROADCAST_DO extra are ignored.
        if (s == null) {
        } else {
            Objects.toString(dataList);
            ArrayList<String> arrayList = dataList;
            // Any command string not listed below reaches default and does nothing.
            switch (str) {
                case "DO_RECREATE_CALENDAR": {
                    this.activity.sidemenuFragment.recreateCalendar(null);
                    return;
                }
                case "DO_UPDATE_PROFILE_PHOTO": {
                    this.activity.sidemenuFragment.updateProfilePhoto();
                    return;
                }
                case "DO_SHOW_ENTRY_ARCHIVE_UNDO_TOAST": {
                    // The toast uses only the first parameter. Without a parameter list the
                    // command is dropped.
                    if (arrayList != null) {
                        this.activity.showEntryArchiveUndoToast(arrayList.get(0));
                    }
                    return;
                }
                case "DO_SHOW_HIDE_PRO_LABEL": {
                    SidemenuFragment sidemenuFragment = this.activity.sidemenuFragment;
                    // Hides the label for pro users and shows it otherwise, so sending this
                    // broadcast again just reapplies the current status.
                    if (AppUtils3.isProUser()) {
                        sidemenuFragment.proLabel.setVisibility(View.GONE);
                        return;
                    } else {
                        sidemenuFragment.proLabel.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                default:
                    break;
            }
        }
    }
}
