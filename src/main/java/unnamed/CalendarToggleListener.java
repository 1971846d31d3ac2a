/*
 * Flips the stored calendar-open preference on each click, then has the side menu fragment refresh
 * its calendar visibility.
 */
package unnamed;

import android.view.View;

import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.sidemenu.SidemenuFragment;

public final class CalendarToggleListener implements View.OnClickListener {
    public final SidemenuFragment fragment;
    
    public CalendarToggleListener(SidemenuFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(View v) {
        // A missing preference counts as open, so the first click stores false.
        boolean cv = MyApp.instance.preferences.getBoolean("diaro.calendar_open", true);
        MyApp.instance.preferences.edit().putBoolean("diaro.calendar_open", !cv).apply();
        fragment.updateCalendarVisibility();
    }
}
