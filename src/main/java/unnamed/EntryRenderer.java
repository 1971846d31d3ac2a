/*
 * Chart renderer base that owns a VisibleRangeHelper bound to itself and tests whether an entry
 * belongs within a data set's entry list.
 */
package unnamed;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public abstract class EntryRenderer extends AbstractChartRenderer {
    public final VisibleRangeHelper touchListener = new VisibleRangeHelper(this);

    public EntryRenderer(ChartViewPort viewPort, ChartTransformer newLeft) {
        super(viewPort, newLeft);
    }

    public final boolean isEntryInRange(Entry e, ColorListBase set) {
        List entries = set.h;
        // A null entry yields false before the list is searched.
        if (e == null) {
            return false;
        }
        float entryIndex = (float) entries.indexOf(e);
        float entryCount = (float) entries.size();
        animator.getClass();
        return entryIndex < entryCount * 1.0F;
    }
}
