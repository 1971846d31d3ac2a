/*
 * On click, sets the side menu's date range to the year currently shown in the calendar, from
 * January 1 of that year to January 1 of the next.
 */
package unnamed;

import android.view.View;

import com.valtalio.Diaro.sidemenu.SidemenuFragment;

import org.joda.time.DateTime;

public final class YearRangeClickListener implements View.OnClickListener {
    public final SidemenuFragment fragment;

    public YearRangeClickListener(SidemenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SidemenuFragment fragment = this.fragment;
        // withDayOfYear(1) keeps the time of day, so the range runs from that time on January 1 to
        // the same time exactly one year later.
        DateTime yearStart = fragment.calendarView.getVisibleDt().withDayOfYear(1);
        fragment.setDateRange(yearStart, yearStart.plusYears(1));
    }
}
