/*
 * Click listener that dispatches on mode. Mode 0 forwards the click to EntryFragment.onViewClick.
 * Mode 1 passes the ProfileActivity and its activityState to IdGenerator.handleActivityState. Any
 * other mode sets the side menu's date range to the month shown in its calendar.
 */
package unnamed;

import android.view.View;

import com.valtalio.Diaro.entries.viewedit.EntryFragment;
import com.valtalio.Diaro.profile.ProfileActivity;
import com.valtalio.Diaro.sidemenu.SidemenuFragment;

import org.joda.time.DateTime;

public final class ViewClickHandler implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ViewClickHandler(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                EntryFragment.onViewClick((EntryFragment) target, view);
                return;
            case 1:
                ProfileActivity profileActivity = (ProfileActivity) target;
                int classState = ProfileActivity.classState;
                IdGenerator.handleActivityState(profileActivity, profileActivity.activityState);
                return;
            default:
                SidemenuFragment sidemenuFragment = (SidemenuFragment) target;
                // The range runs from the first day of the visible month to the first day of the
                // next month; for example, a visible 15 March gives 1 March to 1 April.
                DateTime withDayOfMonth = sidemenuFragment.calendarView.getVisibleDt().withDayOfMonth(1);
                sidemenuFragment.setDateRange(withDayOfMonth, withDayOfMonth.plusMonths(1));
                return;
        }
    }
}
