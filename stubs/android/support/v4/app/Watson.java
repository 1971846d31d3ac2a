// Stand-in for ActionBarSherlock 4.4.0's Watson: the same menu dispatch to fragments, through the public fragment API of support library 28.0.0.
package android.support.v4.app;

import com.actionbarsherlock.ActionBarSherlock;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

/** The activity base of ActionBarSherlock's fragment activities: hands the ABS menu calls on to its fragments. */
public abstract class Watson extends FragmentActivity implements ActionBarSherlock.OnCreatePanelMenuListener,
        ActionBarSherlock.OnPreparePanelListener, ActionBarSherlock.OnMenuItemSelectedListener {

    public interface OnCreateOptionsMenuListener {
        void onCreateOptionsMenu(Menu menu, MenuInflater inflater);
    }

    public interface OnPrepareOptionsMenuListener {
        void onPrepareOptionsMenu(Menu menu);
    }

    public interface OnOptionsItemSelectedListener {
        boolean onOptionsItemSelected(MenuItem item);
    }

    /** The fragments that took part in the last menu creation. */
    private List<Fragment> createdMenus;

    /** The added fragments that show their menu. */
    private List<Fragment> menuFragments() {
        List<Fragment> out = new ArrayList<Fragment>();
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f != null && !f.isHidden() && f.hasOptionsMenu() && f.isMenuVisible()) {
                out.add(f);
            }
        }
        return out;
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        if (featureId != android.view.Window.FEATURE_OPTIONS_PANEL) {
            return false;
        }
        boolean show = onCreateOptionsMenu(menu);
        MenuInflater inflater = getSupportMenuInflater();
        List<Fragment> created = new ArrayList<Fragment>();
        for (Fragment f : menuFragments()) {
            if (f instanceof OnCreateOptionsMenuListener) {
                ((OnCreateOptionsMenuListener) f).onCreateOptionsMenu(menu, inflater);
                show = true;
                created.add(f);
            }
        }
        if (createdMenus != null) {
            for (Fragment f : createdMenus) {
                if (!created.contains(f)) {
                    f.onDestroyOptionsMenu();
                }
            }
        }
        createdMenus = created;
        return show;
    }

    @Override
    public boolean onPreparePanel(int featureId, android.view.View view, Menu menu) {
        if (featureId != android.view.Window.FEATURE_OPTIONS_PANEL) {
            return false;
        }
        boolean show = onPrepareOptionsMenu(menu);
        for (Fragment f : menuFragments()) {
            if (f instanceof OnPrepareOptionsMenuListener) {
                ((OnPrepareOptionsMenuListener) f).onPrepareOptionsMenu(menu);
                show = true;
            }
        }
        return show && menu.hasVisibleItems();
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        if (featureId != android.view.Window.FEATURE_OPTIONS_PANEL) {
            return false;
        }
        if (onOptionsItemSelected(item)) {
            return true;
        }
        for (Fragment f : menuFragments()) {
            if (f instanceof OnOptionsItemSelectedListener && ((OnOptionsItemSelectedListener) f).onOptionsItemSelected(item)) {
                return true;
            }
        }
        return false;
    }

    public abstract boolean onCreateOptionsMenu(Menu menu);

    public abstract boolean onPrepareOptionsMenu(Menu menu);

    public abstract boolean onOptionsItemSelected(MenuItem item);

    public abstract MenuInflater getSupportMenuInflater();
}
