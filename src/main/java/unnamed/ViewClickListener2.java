/*
 * Click handler whose action picks the behavior. With 0 it forwards the click to the
 * AppMainActivity reached through a MainScreenController's owner host. With any other value it
 * moves a StatsActivity forward one period and refreshes it.
 */
package unnamed;

import android.view.View;

import com.valtalio.Diaro.main.AppMainActivity;
import com.valtalio.Diaro.stats.StatsActivity;

public final class ViewClickListener2 implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ViewClickListener2(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        Object obj = this.target;
        switch (i) {
            case 0:
                ActivityHost host = ((MainScreenController) obj).owner.host;
                // When no host is attached, the click is ignored.
                if (host != null) {
                    ((AppMainActivity) host).handleClick(null);
                    return;
                }
                return;
            default:
                StatsActivity statsActivity = (StatsActivity) obj;
                // periodType 0 moves one month forward and 1 moves one year forward. Any other
                // value changes neither date but still refreshes.
                if (statsActivity.periodType == 0) {
                    statsActivity.currentMonth = statsActivity.currentMonth.plusMonths(1);
                }
                if (statsActivity.periodType == 1) {
                    statsActivity.currentYear = statsActivity.currentYear.plusYears(1);
                }
                statsActivity.refreshStats(statsActivity.periodType);
        }
    }
}
