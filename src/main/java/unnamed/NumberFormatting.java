package unnamed;

public final class NumberFormatting {
    /**
     * Appends the value and its unit: 12 and " ms" give "12 ms".
     */
    public static String appendWithUnit(long value, String unit, StringBuilder sb) {
        return sb.append(value).append(unit).toString();
    }
}
