/*
 * Formats float values for a label by handing them to the DecimalFormat it was given.
 */
package unnamed;

import java.text.DecimalFormat;

public final class FloatFormatter extends FloatLabelFormatter {
    public final DecimalFormat format;

    public FloatFormatter(DecimalFormat format) {
        this.format = format;
    }

    @Override
    public final String formatValue(float value) {
        // The float is widened to double for DecimalFormat.format, so the rounding follows that
        // format's own pattern and mode.
        return this.format.format(value);
    }
}
