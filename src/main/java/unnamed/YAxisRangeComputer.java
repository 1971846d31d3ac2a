/*
 * Chart Y axis that pads its computed range: 10 percent below the minimum and spacing percent
 * above the maximum, unless a custom bound is set. It also measures label width from its text
 * size.
 */
package unnamed;

import android.graphics.Paint;
import android.util.DisplayMetrics;

import com.github.mikephil.charting.components.YAxis$AxisDependency;

public final class YAxisRangeComputer extends ChartAxis {
    public float spacing;
    public final YAxis$AxisDependency axisDependency;

    public YAxisRangeComputer(YAxis$AxisDependency axisDependency) {
        this.axisDependency = axisDependency;
        this.spacing = 10.0f;
        yOffset = 0.0f;
    }

    @Override
    public final void computeAxisRange(float f, float f2) {
        // A zero-width range would get no padding, so equal bounds are widened by one each way.
        // For 5 and 5 the range becomes 4 to 6, giving a minimum of 3.8 and a maximum of 6.2 with
        // spacing 10.
        if (Math.abs(f2 - f) == 0.0f) {
            f2 += 1.0f;
            f -= 1.0f;
        }
        float abs = Math.abs(f2 - f);
        float f3 = customAxisMin ? axisMinimum : f - ((abs / 100.0f) * 10.0f);
        axisMinimum = f3;
        float f4 = customAxisMax ? axisMaximum : f2 + ((abs / 100.0f) * spacing);
        axisMaximum = f4;
        axisRange = Math.abs(f3 - f4);
    }

    public final float calculateLabelWidth(Paint paint) {
        paint.setTextSize(textSize);
        DisplayMetrics displayMetrics = DisplayUtils.metrics;
        // The width is the longest label's measured text, truncated to an int, plus xOffset on
        // each side, and never below zero.
        return Math.max(0.0f, Math.min((xOffset * 2.0f) + ((int) paint.measureText(getLongestLabel())), Float.POSITIVE_INFINITY));
    }
}
