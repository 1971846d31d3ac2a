/*
 * Click listener shared by two fragments, with the kind code choosing the behavior: kind 0
 * forwards the click to EntryFragment's static handler, while any other kind sets the side menu's
 * date range to today and clears the calendar's visible date.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.valtalio.Diaro.entries.viewedit.EntryFragment;
import com.valtalio.Diaro.sidemenu.SidemenuFragment;

import org.joda.time.DateTime;

public final class FragmentClickListener2 implements View.OnClickListener {
    public final int kind;
    public final Fragment fragment;

    public FragmentClickListener2(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                // Kind 0 must be paired with an EntryFragment; any other fragment throws
                // ClassCastException.
                EntryFragment entryFragment = (EntryFragment) fragment;
                EntryFragment.handleClick(entryFragment, view);
                return;
            default:
                SidemenuFragment sidemenuFragment = (SidemenuFragment) fragment;
                // Today, from start of day until start of the next day
                DateTime today = (new DateTime()).withTimeAtStartOfDay();
                // Uses the default time zone, e.g. a click at 15:00 gives a range from today 00:00
                // to tomorrow 00:00.
                sidemenuFragment.setDateRange(today, today.plusDays(1));
                sidemenuFragment.calendarView.setVisibleDt(null);
        }
    }
}
