/*
 * Cancel handler for the stats date picker that dismisses the picker and restores the stats
 * screen.
 */
package unnamed;

import android.content.DialogInterface;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.valtalio.Diaro.stats.StatsActivity;

public final class StatsDatePickerCancelListener implements DialogInterface.OnCancelListener {
    public final StatsActivity activity;
    public final MaterialDatePicker datePicker;

    public StatsDatePickerCancelListener(StatsActivity statsActivity, MaterialDatePicker materialDatePicker) {
        this.activity = statsActivity;
        this.datePicker = materialDatePicker;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        int i = StatsActivity.classInitFlag;
        this.datePicker.dismiss();
        StatsActivity statsActivity = this.activity;
        // 8 is View.GONE and 0 is View.VISIBLE: the loading view is hidden and the charts and
        // summary are shown again, returning the screen from loading to its content.
        statsActivity.loadingView.setVisibility(8);
        statsActivity.chartsLayout.setVisibility(0);
        statsActivity.summaryLayout.setVisibility(0);
    }
}
