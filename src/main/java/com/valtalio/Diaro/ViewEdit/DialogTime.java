/*
 * Activity shown as a dialog that changes only the hour and minute of the timestamp passed as
 * "stateDate". onCreate formats the timestamp into hour and minute, loads them into a TimePicker,
 * and switches to 24-hour display when the app's time format is "HH:mm". OK returns "hh" and "mm"
 * with RESULT_OK, and Cancel returns RESULT_CANCELED.
 */
package com.valtalio.Diaro.ViewEdit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;

import com.valtalio.Diaro.ActivityTypes.Type_SherlockActivity;
import com.valtalio.Diaro.Other.Static;
import com.valtalio.Diaro.R;

public class DialogTime extends Type_SherlockActivity {

    private long stateDate;
    private TimePicker timePicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        dialog = true;
        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_timepicker);
        
        diaroState.setUIColorForDialogHeader();
        
        TextView title = (TextView) findViewById(R.id.DIALOG_TITLE);
        title.setText(R.string.edit_change_time);
        title.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_device_access_time), null, null, null);
        
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            finish();
        } else {
            stateDate = extras.getLong("stateDate");
        }

        timePicker = (TimePicker) findViewById(R.id.TIME_PICKER);

        // Only the exact format "HH:mm" enables 24-hour display; any other format leaves the
        // picker's default mode.
        if (diaroState.timeFormat.equals("HH:mm")) {
            timePicker.setIs24HourView(true);
        }

        // "HH" always gives 0 to 23, whatever the display mode. For example, 14:05 gives hh 14 and
        // mm 5.
        int hh = Integer.parseInt(Static.getFormattedDateByTime(stateDate, "HH"));
        int mm = Integer.parseInt(Static.getFormattedDateByTime(stateDate, "mm"));

        timePicker.setCurrentHour(hh);
        timePicker.setCurrentMinute(mm);

        // button Ok
        Button buttonOk = (Button) findViewById(R.id.OK);
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                // The picker reports the hour as 0 to 23 even in 12-hour display, so the caller
                // receives a 24-hour value.
                i.putExtra("hh", timePicker.getCurrentHour());
                i.putExtra("mm", timePicker.getCurrentMinute());

                setResult(RESULT_OK, i);
                finish();
            }
        });

        // button Cancel
        Button buttonCancel = (Button) findViewById(R.id.CANCEL);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }
}
