package com.valtalio.Diaro.stats;

/**
 * What a statistics chart counts: each type groups the entries by a key (month 01-12, weekday 0-6
 * with 0 for Sunday, or mood) and gives one value per key.
 */
public final class StatsSqlHelper {
    public static final String MONTH = "strftime('%m', date / 1000, 'unixepoch', 'localtime')";
    public static final String WEEKDAY = "strftime('%w', date / 1000, 'unixepoch', 'localtime')";
    // Words are counted as the spaces between them, plus one for a non-empty text.
    public static final String WORDS = "SUM(CASE WHEN TRIM(text) = '' THEN 0 ELSE LENGTH(TRIM(text)) - LENGTH(REPLACE(TRIM(text), ' ', '')) + 1 END)";

    public enum ChartDataType {
        ENTRYBYMONTH(MONTH, "COUNT(*)"),
        ENTRYBYWEEKDAY(WEEKDAY, "COUNT(*)"),
        WORDBYMONTH(MONTH, WORDS),
        WORDBYWEEKDAY(WEEKDAY, WORDS),
        MOODAVGBYWEEKDAY(WEEKDAY, "AVG(mood)"),
        MOODCOUNTBYTYPE("mood", "COUNT(*)");

        public final String key;
        public final String value;

        ChartDataType(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
