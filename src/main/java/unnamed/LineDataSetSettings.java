/*
 * Mutable holder for line chart data set styling on top of a ColorListBase built from a list:
 * curve mode and cubic intensity, circle drawing and colors, fill, value labels and line width.
 * Fields are public and are set directly.
 */
package unnamed;

import com.github.mikephil.charting.data.LineDataSet$Mode;

import java.util.ArrayList;
import java.util.List;

public final class LineDataSetSettings extends ColorListBase {
    public LineDataSet$Mode mode;
    public float cubicIntensity;
    public boolean drawCircles;
    public boolean drawCircleHole;
    public float circleRadius;
    public float circleHoleRadius;
    /**
     * Raw list with no element type declared.
     */
    public ArrayList circleColors;
    public int fillColor;
    public float fillAlpha;
    public boolean drawFilled;
    public boolean drawValues;
    public float lineWidth;

    public LineDataSetSettings(List list) {
        super(list);
    }
}
