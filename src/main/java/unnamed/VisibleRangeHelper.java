/*
 * Finds the index bounds of the data set entries that fall in the chart's visible x window, and
 * stores them in minIndex, maxIndex and visibleCount for later reads.
 */
package unnamed;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

public final class VisibleRangeHelper {
    public final EntryRenderer chart;
    public VisibleRangeHelper(EntryRenderer chart) {
        this.chart = chart;
    }
    public int minIndex;
    public int maxIndex;
    public int visibleCount;

    public final void computeIndexRange(ChartView controller, LineDataSetWrapper dataSet) {
        chart.animator.getClass();
        float entryCount = 1;
        // Clamping the constant 1 always yields 1, so visibleCount is simply maxIndex − minIndex.
        float validX = Math.max(0, Math.min(1, entryCount));
        float lowest = controller.getLowestVisibleX();
        float highest = controller.getHighestVisibleX();
        // Rounding DOWN at the low edge and UP at the high edge picks the entry at or just beyond
        // each edge: entries at x 0..9 with a window of 2.5..6.5 give indices 2 and 7, so the
        // count is 5.
        Entry min = dataSet.getEntryForX(lowest, Float.NaN, DataSet.Rounding.DOWN);
        List<Entry> h = dataSet.entries;
        Entry max = dataSet.getEntryForX(highest, Float.NaN, DataSet.Rounding.UP);
        // A missing entry becomes index 0, and indexOf scans the entry list linearly.
        minIndex = min == null ? 0 : h.indexOf(min);
        maxIndex = max == null ? 0 : h.indexOf(max);
        visibleCount = (int) ((maxIndex - minIndex) * validX);
    }
}
