/*
 * Click handler that picks its action by kind. Kind 0 clears the main screen's mood filter, saves
 * that to preferences and asks the hosting activity to reload entries. Any other kind steps the
 * stats screen back one period and reloads its statistics. The target is cast to the class that
 * its kind expects, so a mismatched pair fails with a ClassCastException on click.
 */
package unnamed;

import android.view.View;

import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.main.AppMainActivity;
import com.valtalio.Diaro.stats.StatsActivity;

import org.apache.commons.lang3.StringUtils;

public final class DispatchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DispatchClickListener(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MainScreenController mainScreenController = (MainScreenController) this.target;
                // StringUtils.equals(null, x) holds only when no mood is active. Both branches
                // still end with the filter cleared, stored and the entries refreshed.
                if (StringUtils.equals(null, mainScreenController.filterState.activeMoodUid)) {
                    mainScreenController.filterState.activeMoodUid = null;
                    // Putting a null string into SharedPreferences removes the key.
                    MyApp.instance.prefs.edit().putString("diaro.active_mood_uid", mainScreenController.filterState.activeMoodUid).apply();
                    FragmentHost host = mainScreenController.fragment.host;
                    // Without an attached host, the preference is still saved but nothing is
                    // refreshed.
                    if (host != null) {
                        ((AppMainActivity) host).refreshEntries();
                        return;
                    }
                    return;
                }
                mainScreenController.filterState.activeMoodUid = null;
                MyApp.instance.prefs.edit().putString("diaro.active_mood_uid", mainScreenController.filterState.activeMoodUid).apply();
                FragmentHost host2 = mainScreenController.fragment.host;
                if (host2 != null) {
                    ((AppMainActivity) host2).refreshEntries();
                    return;
                }
                return;
            default:
                StatsActivity statsActivity = (StatsActivity) this.target;
                // periodType 0 moves the month back and 1 moves the year back, so March steps to
                // February. Any other value only reloads.
                if (statsActivity.periodType == 0) {
                    statsActivity.selectedMonth = statsActivity.selectedMonth.minusMonths(1);
                }
                if (statsActivity.periodType == 1) {
                    statsActivity.selectedYear = statsActivity.selectedYear.minusYears(1);
                }
                statsActivity.loadStats(statsActivity.periodType);
                return;
        }
    }
}
