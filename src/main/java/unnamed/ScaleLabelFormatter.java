/*
 * Truncates the float to an int, divides by ten and formats the result; 57.9 gives 5.
 */
package unnamed;

public final class ScaleLabelFormatter extends FloatLabelFormatter {
    @Override
    public final String format(float f) {
        return CommonUtils.formatNumber((int) f / 10);
    }
}
