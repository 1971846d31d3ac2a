/*
 * Activity shown as a dialog that changes only the calendar date of the timestamp passed as
 * "stateDate". onCreate formats the timestamp into year, month and day and loads them into a
 * DatePicker. OK returns the picked "y", "m" and "d" with RESULT_OK, and Cancel returns
 * RESULT_CANCELED. The time of day is not part of the result, so the caller has to combine it.
 */
package com.valtalio.Diaro.ViewEdit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.valtalio.Diaro.ActivityTypes.Type_SherlockActivity;
import com.valtalio.Diaro.Other.Static;
import com.valtalio.Diaro.R;

public class DialogDate extends Type_SherlockActivity {

    private long stateDate;
    private DatePicker datePicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        dialog = true;
        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_datepicker);
        
        diaroState.setUIColorForDialogHeader();
        
        TextView title = (TextView) findViewById(R.id.DIALOG_TITLE);
        title.setText(R.string.edit_change_date);
        title.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_collections_go_to_today), null, null, null);
        
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            finish();
        } else {
            stateDate = extras.getLong("stateDate");
        }

        datePicker = (DatePicker) findViewById(R.id.DATE_PICKER);

        // setCalendarViewShown exists only from API 11. The call sits in a separate class, so it
        // is only reached on versions where that method exists.
        if (Static.androidApiVersion >= 11) {
            new HideCalendarViewInDateChoose(datePicker);
        }

        int y = Integer.parseInt(Static.getFormattedDateByTime(stateDate, "yyyy"));
        // DatePicker months are zero-based. For example, the format "M" gives 3 for March, which
        // becomes 2 here.
        int m = Integer.parseInt(Static.getFormattedDateByTime(stateDate, "M")) - 1;
        int d = Integer.parseInt(Static.getFormattedDateByTime(stateDate, "dd"));

        datePicker.updateDate(y, m, d);

        // button Ok
        Button buttonOk = (Button) findViewById(R.id.OK);
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing focus commits a value still being typed into one of the picker's fields
                // before the fields are read.
                datePicker.clearFocus();

                Intent i = new Intent();
                i.putExtra("y", datePicker.getYear());
                // The month is returned zero-based, the same convention updateDate was given
                // above.
                i.putExtra("m", datePicker.getMonth());
                i.putExtra("d", datePicker.getDayOfMonth());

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
