package unnamed;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;

@SuppressWarnings("rawtypes")
public abstract class ChartData {

    /**
     * Max fields start at -Float.MAX_VALUE and min fields at Float.MAX_VALUE, so any real value
     * replaces them; the getters treat these sentinels as "no data".
     */
    public float maxY = -Float.MAX_VALUE;
    public float minX = Float.MAX_VALUE;
    public float maxX = -Float.MAX_VALUE;
    public float minY = Float.MAX_VALUE;
    public float leftMaxY = -Float.MAX_VALUE;
    public float leftMinY = Float.MAX_VALUE;
    public float rightMaxY = -Float.MAX_VALUE;
    public float rightMinY = Float.MAX_VALUE;

    public final ArrayList<BaseDataSet> dataSets;

    /**
     * The varargs are copied into a new list. Every element must be an EntryDataSet, because
     * calcMinMax casts each one.
     */
    public ChartData(BaseDataSet... dataSets) {
        this.dataSets = new ArrayList<>();
        for (BaseDataSet dataSet : dataSets) {
            this.dataSets.add(dataSet);
        }
        calcMinMax();
    }

    /**
     * Recalculates the minimum and maximum values across all data sets.
     */
    public final void calcMinMax() {
        if (dataSets == null) {
            return;
        }
        // Reset first so that values from an earlier call cannot survive a recalculation.
        maxY = -Float.MAX_VALUE;
        minX = Float.MAX_VALUE;
        maxX = -Float.MAX_VALUE;
        minY = Float.MAX_VALUE;

        // With no data sets, every bound stays at its sentinel value.
        for (BaseDataSet set : dataSets) {
            EntryDataSet dataSet = (EntryDataSet) set;

            if (maxY < dataSet.maxY) {
                maxY = dataSet.maxY;
            }

            if (minX > dataSet.minX) {
                minX = dataSet.minX;
            }

            if (maxX < dataSet.maxX) {
                maxX = dataSet.maxX;
            }

            if (minY > dataSet.minY) {
                minY = dataSet.minY;
            }

            if (leftMaxY < dataSet.maxY) {
                leftMaxY = dataSet.maxY;
            }

            if (leftMinY > dataSet.minX) {
                leftMinY = dataSet.minX;
            }
        }
        // Left and right bounds are rebuilt from scratch below. Right bounds are only reset here,
        // so the right axis getters fall back to the left values.
        leftMaxY = -Float.MAX_VALUE;
        leftMinY = Float.MAX_VALUE;
        rightMaxY = -Float.MAX_VALUE;
        rightMinY = Float.MAX_VALUE;
        // Seeds the left bounds from the first data set. If the list is empty, firstLeft stays
        // null and the sentinels remain.
        BaseDataSet firstLeft = null;
        for (BaseDataSet dataSet : dataSets) {
            firstLeft = dataSet;
            break;
        }
        if (null != firstLeft) {
            leftMaxY = ((EntryDataSet) firstLeft).maxY;
            leftMinY = ((EntryDataSet) firstLeft).minY;
            for (BaseDataSet dataSet : dataSets) {
                if (((EntryDataSet) dataSet).minY < leftMinY) {
                    leftMinY = ((EntryDataSet) dataSet).minY;
                }

                if (((EntryDataSet) dataSet).maxY > leftMaxY) {
                    leftMaxY = ((EntryDataSet) dataSet).maxY;
                }
            }
        }
    }

    /**
     * Returns the DataSet object with the given index, or null if the index is out of range.
     */
    public BaseDataSet getDataSetByIndex(int index) {
        // Null, negative and too-large indexes all yield null instead of throwing.
        if (dataSets == null || index < 0 || index >= dataSets.size()) {
            return null;
        }
        return dataSets.get(index);
    }

    /**
     * Returns the number of dataSets this ChartData object represents.
     */
    public final int getDataSetCount() {
        return dataSets == null ? 0 : dataSets.size();
    }

    /**
     * Returns the sum of entries across all DataSet objects this ChartData object holds.
     */
    public final int getEntryCount() {
        int count = 0;

        for (BaseDataSet set : dataSets) {
            count += ((EntryDataSet) set).entries.size();
        }
        return count;
    }

    /**
     * Get the Entry for a corresponding highlight object
     *
     * @return the entry that is highlighted, or null if the data set index is out of range
     */
    public Entry getEntryForHighlight(Highlight highlight) {
        // Only the upper bound of the data set index is checked here.
        if (highlight.dataSetIndex >= dataSets.size()) return null;
        else {
            return ((EntryDataSet) dataSets.get(highlight.dataSetIndex)).getEntryForXValue(highlight.x, highlight.y, DataSet.Rounding.CLOSEST);
        }
    }

    /**
     * the maximum y-value this data object contains for the given axis
     */
    public final float getYMax(YAxis.AxisDependency axis) {
        // If one axis still holds its sentinel, the other axis's value is returned. If both hold
        // sentinels, the sentinel itself comes back.
        if (axis == YAxis.AxisDependency.LEFT) {
            if (leftMaxY == -Float.MAX_VALUE) {
                return rightMaxY;
            } else {
                return leftMaxY;
            }
        } else {
            if (rightMaxY == -Float.MAX_VALUE) {
                return leftMaxY;
            } else {
                return rightMaxY;
            }
        }
    }

    /**
     * the minimum y-value this data object contains for the given axis
     */
    public final float getYMin(YAxis.AxisDependency axis) {
        if (axis == YAxis.AxisDependency.LEFT) {
            if (leftMinY == Float.MAX_VALUE) {
                return rightMinY;
            } else {
                return leftMinY;
            }
        } else {
            if (rightMinY == Float.MAX_VALUE) {
                return leftMinY;
            } else {
                return rightMinY;
            }
        }
    }
}
