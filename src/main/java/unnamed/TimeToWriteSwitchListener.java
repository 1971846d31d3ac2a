/*
 * Switch listener that saves the time-to-write notification setting, then reschedules its alarm
 * and refreshes the activity.
 */
package unnamed;

import android.widget.CompoundButton;

import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.brreceivers.TimeToWriteAlarmBrReceiver;
import com.valtalio.Diaro.settings.TimeToWriteNotificationActivity;

public final class TimeToWriteSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final TimeToWriteNotificationActivity activity;

    public TimeToWriteSwitchListener(TimeToWriteNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton paramCompoundButton, boolean isChecked) {
        // apply writes to disk asynchronously but updates the in-memory preferences at once, so
        // the new value is visible to later reads, such as one by scheduleAlarm.
        MyApp.instance.preferences.edit().putBoolean("diaro.ttw_notification_enabled", isChecked).apply();
        TimeToWriteAlarmBrReceiver.scheduleAlarm();
        activity.updateView();
    }
}
