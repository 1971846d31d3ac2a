/*
 * Puzzle layout base storing a theme index; an index at or above themeCount is logged as an error
 * but still kept.
 */
package unnamed;

import android.util.Log;

public abstract class ThemedStraightLayout extends PuzzleLayoutBase {
    public final int theme;

    /**
     * themeCount runs from this constructor, before any subclass fields are set.
     */
    public ThemedStraightLayout(int theme) {
        if (theme >= themeCount()) {
            Log.e("NumberStraightLayout", "NumberStraightLayout: the most theme count is " + themeCount() + " ,you should let theme from 0 to " + (themeCount() - 1) + " .");
        }
        this.theme = theme;
    }

    public abstract int themeCount();
}
