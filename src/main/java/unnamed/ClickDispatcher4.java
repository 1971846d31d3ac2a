/*
 * Routes a click to one of two actions, chosen by the kind code given at construction, and casts
 * the target to the type that action needs.
 */
package unnamed;

import android.view.View;

import com.valtalio.Diaro.R;
import com.valtalio.Diaro.main.AppMainActivity;
import com.valtalio.Diaro.stats.StatsFragment;

public final class ClickDispatcher4 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher4(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        // Kind 0 expects a MainScreenController target and any other kind a StatsFragment; a
        // mismatched target fails with ClassCastException only when clicked.
        switch (i) {
            case 0:
                MainScreenController mainScreenController = (MainScreenController) obj;
                ListStore listStore = mainScreenController.listStore;
                listStore.items.clear();
                listStore.refresh();
                ActivityHost activityHost = mainScreenController.host.activityHost;
                // With no activity host attached, the list store is still cleared and refreshed,
                // but no screen change follows.
                if (activityHost != null) {
                    ((AppMainActivity) activityHost).showMainScreen();
                    return;
                }
                return;
            default:
                ViewUtils.highlight(((StatsFragment) obj).getActivity(), R.id.card_moodCount);
                return;
        }
    }
}
