/*
 * Pie chart data set that keeps slice spacing, selection shift, value label positions and value
 * line styling on top of the base entry list.
 */
package unnamed;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieDataSet$ValuePosition;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public final class PieChartDataSet extends EntryDataSet {
    public float sliceSpace;
    public float selectionShift;
    public PieDataSet$ValuePosition xValuePosition;
    public PieDataSet$ValuePosition yValuePosition;
    public int valueLineColor;
    public float valueLineWidth;
    public float valueLinePart1OffsetPercentage;
    public float valueLinePart1Length;
    public float valueLinePart2Length;
    public boolean valueLineVariableLength;
    public boolean useSliceColorForValueLine;

    /**
     * Null entries are ignored; any other entry must be a PieEntry, or the cast throws
     * ClassCastException.
     */
    @Override
    public final void addEntry(Entry entry) {
        if (entry == null) {
            return;
        }
        this.addEntryInternal((PieEntry)entry);
    }

    /**
     * Hands the entry list to the base data set.
     */
    public PieChartDataSet(List list) {
        super(list);
    }
}
