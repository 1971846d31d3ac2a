/*
 * Hides the calendar part of a DatePicker in its constructor. The API 11 call lives in this class
 * so that callers can guard it behind a version check, and the lint warning is suppressed for that
 * reason.
 */
package com.valtalio.Diaro.ViewEdit;

import android.annotation.SuppressLint;
import android.widget.DatePicker;

public class HideCalendarViewInDateChoose {

    @SuppressLint("NewApi")
    public HideCalendarViewInDateChoose(DatePicker dtpicker) {
        dtpicker.setCalendarViewShown(false);
    }
}
