/*
 * Click handler for the notification time setting. Unless a dialog tagged DIALOG_PICKER_TIME
 * already exists, it creates a time picker preset to the activity's hour and minute, shows it, and
 * attaches a TimeToWriteListener for the activity.
 */
package unnamed;

import android.view.View;

import com.valtalio.Diaro.generaldialogs.MyTimePickerDialog;
import com.valtalio.Diaro.settings.TimeToWriteNotificationActivity;

public final class TimePickerClickListener implements View.OnClickListener {
    public final TimeToWriteNotificationActivity activity;

    public TimePickerClickListener(TimeToWriteNotificationActivity timeToWriteNotificationActivity) {
        this.activity = timeToWriteNotificationActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int classState = TimeToWriteNotificationActivity.classState;
        TimeToWriteNotificationActivity timeToWriteNotificationActivity = this.activity;
        // The tag lookup stops repeated clicks from stacking several pickers.
        if (timeToWriteNotificationActivity.getSupportFragmentManager().findFragmentByTag("DIALOG_PICKER_TIME") == null) {
            MyTimePickerDialog myTimePickerDialog = new MyTimePickerDialog();
            int hour = timeToWriteNotificationActivity.hour;
            int minute = timeToWriteNotificationActivity.minute;
            myTimePickerDialog.hour = hour;
            myTimePickerDialog.minute = minute;
            myTimePickerDialog.show(timeToWriteNotificationActivity.getSupportFragmentManager(), "DIALOG_PICKER_TIME");
            // The listener is assigned right after show, which only commits a fragment
            // transaction, so it is in place before a time can be picked.
            myTimePickerDialog.listener = new TimeToWriteListener(timeToWriteNotificationActivity);
        }
    }
}
