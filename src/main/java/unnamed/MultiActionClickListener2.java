/*
 * Click listener that picks its behavior by type: 0 opens the folder sort popup for a side menu, 1
 * swaps a sign-in dialog for the forgot-password dialog, and any other value toggles a weekday for
 * time-to-write reminders, saves the selection and reschedules the alarm.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.R;
import com.valtalio.Diaro.brreceivers.TimeToWriteAlarmBrReceiver;
import com.valtalio.Diaro.profile.ForgotPasswordDialog;
import com.valtalio.Diaro.profile.SignInDialog;
import com.valtalio.Diaro.settings.TimeToWriteNotificationActivity;
import com.valtalio.Diaro.sidemenu.SidemenuFragment;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public final class MultiActionClickListener2 implements View.OnClickListener {
    /**
     * Its required type follows type: SidemenuFragment, SignInDialog or
     * TimeToWriteNotificationActivity; a mismatch throws ClassCastException on click.
     */
    public final Object target;
    public final int type;

    public MultiActionClickListener2(Object target, int i) {
        this.type = i;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String obj;
        int i = this.type;
        Object obj3 = this.target;
        switch (i) {
            case 0:
                SidemenuFragment sidemenuFragment = (SidemenuFragment) obj3;
                PopupMenu popupMenu = new PopupMenu(sidemenuFragment.getActivity(), view);
                popupMenu.getMenuInflater().inflate(R.menu.popupmenu_folders_header, popupMenu.getMenu());
                // Saved sort order, default 0; the option already in use is hidden. Example: 0
                // hides sort_alphabetically and keeps sort_by_entries_count, 1 does the reverse,
                // and any other value shows both.
                int i2 = MyApp.instance.preferences.getInt("diaro.folders_sort", 0);
                popupMenu.getMenu().findItem(R.id.sort_alphabetically).setVisible(i2 != 0);
                popupMenu.getMenu().findItem(R.id.sort_by_entries_count).setVisible(i2 != 1);
                popupMenu.setOnMenuItemClickListener(new FoldersSortMenuListener(sidemenuFragment));
                popupMenu.show();
                return;
            case 1:
                SignInDialog signInDialog = (SignInDialog) obj3;
                // The sign-in dialog is dismissed first, even when a forgot-password dialog
                // already exists.
                signInDialog.alertDialog.dismiss();
                // The tag lookup keeps repeated taps from stacking a second forgot-password
                // dialog.
                if (signInDialog.getFragmentManager().findFragmentByTag("DIALOG_FORGOT_PASSWORD") == null) {
                    new ForgotPasswordDialog().show(signInDialog.getFragmentManager(), "DIALOG_FORGOT_PASSWORD");
                    return;
                }
                return;
            default:
                TimeToWriteNotificationActivity timeToWriteNotificationActivity = (TimeToWriteNotificationActivity) obj3;
                int i3 = TimeToWriteNotificationActivity.classInitFlag;
                // With notifications switched off, the click changes nothing.
                if (timeToWriteNotificationActivity.notificationSwitch.isChecked()) {
                    // The clicked view's tag holds the weekday key; a selected key is removed and
                    // an unselected one added.
                    String str = (String) view.getTag();
                    if (!timeToWriteNotificationActivity.getSelectedWeekdays().contains(str)) {
                        timeToWriteNotificationActivity.addWeekday(str);
                    } else {
                        timeToWriteNotificationActivity.removeWeekday(str);
                    }
                    ArrayList<String> s = timeToWriteNotificationActivity.getSelectedWeekdays();
                    // Example: keys x and y are stored as "x,y"; an empty selection is stored as
                    // an empty string.
                    if (s.size() > 0) {
                        obj = StringUtils.join(s, ",");
                    } else {
                        obj = "";
                    }
                    MyApp.instance.preferences.edit().putString("diaro.ttw_notification_weekdays", obj).apply();
                    // Rescheduled on every toggle after apply, which updates the in-memory
                    // preferences at once although its disk write is asynchronous.
                    TimeToWriteAlarmBrReceiver.scheduleAlarm();
                    return;
                }
                return;
        }
    }
}
