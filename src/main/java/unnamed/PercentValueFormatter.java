/*
 * Chart label formatter that prints numbers with the given DecimalFormat and adds " %" when the
 * attached pie chart's U flag is set.
 */
package unnamed;

import com.github.mikephil.charting.charts.PieChart;

import java.text.DecimalFormat;

public final class PercentValueFormatter extends FloatLabelFormatter {
    public PieChart chart;
    public DecimalFormat format;

    @Override
    public final String formatPercent(float f) {
        return this.format.format(f) + " %";
    }

    @Override
    public final String formatValue(float f) {
        PieChart pieChart = this.chart;
        // With no chart attached, the plain number is printed.
        if (pieChart == null || !pieChart.U) {
            return this.format.format(f);
        }
        return formatPercent(f);
    }
}
