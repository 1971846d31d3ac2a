/*
 * Turns stored diary statistics into chart entries for MPAndroidChart. Each builder asks the app
 * database for one ChartDataType over a date range and two tag-filter flags, then fills a fixed
 * set of slots (12 months, 7 weekdays or mood keys 1 to 5). Slots with no row get a default value.
 * The int-count builders go through queryCounts, while the mood-average builder reads its float
 * cursor itself. The class also holds helpers that read the active-tag preference, re-encrypt one
 * stored preference under a new key, and choose a serialization discriminator.
 */
package unnamed;

import android.database.Cursor;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.R;
import com.valtalio.Diaro.stats.StatsSqlHelper;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;

public abstract class ChartDataHelper {
    // Get stored entry, week-day, year-month and mood counts from db for particular date range.

    public static SparseIntArray queryCounts(StatsSqlHelper.ChartDataType chartDataType, long dateRangeStart, long dateRangeEnd, boolean storedTagCheck, boolean activeTagCheck) {
        // Maps the integer value of the first result column to the second column. A key that
        // appears twice keeps the count from the later row.
        SparseIntArray countsValuesSparseIntArray = new SparseIntArray();

        // The cursor starts as null so that the finally block can tell whether the query returned
        // before it closes anything.
        Cursor sparseCursor = null;
        try {
            sparseCursor = MyApp.instance.databaseManager.getDatabase().queryChartData(
                    chartDataType,
                    dateRangeStart,
                    dateRangeEnd,
                    storedTagCheck,
                    activeTagCheck
            );

            while (sparseCursor.moveToNext()) {
                String colVal1Str = sparseCursor.getString(0);
                int colVal2Int = sparseCursor.getInt(1);

                // Rows with an empty key are skipped. Keys that are not numeric fail to parse and
                // are dropped silently in the catch below, so they never reach the array.
                if (!colVal1Str.isEmpty()) {
                    try {
                        int colVal1Int = Integer.parseInt(colVal1Str);
                        countsValuesSparseIntArray.put(colVal1Int, colVal2Int);
                    } catch (Exception ignored) {
                    }
                }
            }
        } finally {
            if (sparseCursor != null) {
                sparseCursor.close();
            }
        }
        return countsValuesSparseIntArray;
    }

    // Returns entry count for each month.
    public static ArrayList entryCountsByMonth(long startOfDateRange, long endOfDateRange, boolean storedTagCheck, boolean activeTagCheck) {
        // Month keys from the query are expected in the range 1 to 12.
        final int barsCount = 12;

        SparseIntArray countsByMonth = queryCounts(StatsSqlHelper.ChartDataType.ENTRYBYMONTH, startOfDateRange, endOfDateRange, storedTagCheck, activeTagCheck);

        ArrayList entriesValues = new ArrayList();
        for (int i = 1; i < barsCount + 1; i++) {
            // The x position is the month number times ten, so month 3 is plotted at x=30 and
            // December at x=120. A month with no row gets 0.
            entriesValues.add(new Entry(i * 10, countsByMonth.get(i, 0)));
        }

        return entriesValues;
    }

    // Returns entry counts for each week day.
    public static ArrayList entryCountsByWeekday(long startOfDateRange, long endOfDateRange, boolean storedTagCheck, boolean activeTagCheck) {
        final int barsCount = 7;

        SparseIntArray countsByWeekday = queryCounts(StatsSqlHelper.ChartDataType.ENTRYBYWEEKDAY, startOfDateRange, endOfDateRange, storedTagCheck, activeTagCheck);

        ArrayList entriesValues = new ArrayList();
        for (int i = 0; i < barsCount; i++) {
            // Weekday keys 0 to 6 are used directly as bar positions. A missing weekday gets a
            // count of 0.
            entriesValues.add(new BarEntry(i, countsByWeekday.get(i, 0)));
        }

        return entriesValues;
    }

    // Returns word counts for each month.
    public static ArrayList wordCountsByMonth(long startOfDateRange, long endOfDateRange, boolean storedTagCheck, boolean activeTagCheck) {
        final int barsCount = 12;

        SparseIntArray countsByMonth = queryCounts(StatsSqlHelper.ChartDataType.WORDBYMONTH, startOfDateRange, endOfDateRange, storedTagCheck, activeTagCheck);

        ArrayList entriesValues = new ArrayList();
        for (int i = 1; i < barsCount + 1; i++) {
            // The spacing is the same as for entry counts: month i goes to x = i*10, and an absent
            // month reads as 0.
            entriesValues.add(new Entry(i * 10, countsByMonth.get(i, 0)));
        }

        return entriesValues;
    }

    // Returns word counts for each week day.
    public static ArrayList wordCountsByWeekday(long startOfDateRange, long endOfDateRange, boolean storedTagCheck, boolean activeTagCheck) {
        final int barsCount = 7;

        SparseIntArray countsByWeekday = queryCounts(StatsSqlHelper.ChartDataType.WORDBYWEEKDAY, startOfDateRange, endOfDateRange, storedTagCheck, activeTagCheck);

        ArrayList entriesValues = new ArrayList();
        for (int i = 0; i < barsCount; i++) {
            entriesValues.add(new BarEntry(i, countsByWeekday.get(i, 0)));
        }

        return entriesValues;
    }

    // Returns average mood for each week day.
    public static ArrayList moodAverageByWeekday(long startOfDateRange, long endOfDateRange, boolean storedTagCheck, boolean activeTagCheck) {
        final int barsCount = 7;
        // Bar heights are inverted against this ceiling, so a lower mood value draws a taller bar.
        final float maxMoodValue = 6;

        SparseArray<Float> countsByWeekday = new SparseArray<>();

        Cursor sparseCursor = null;
        try {
            sparseCursor = MyApp.instance.databaseManager.getDatabase().queryChartData(
                    StatsSqlHelper.ChartDataType.MOODAVGBYWEEKDAY,
                    startOfDateRange,
                    endOfDateRange,
                    storedTagCheck,
                    activeTagCheck
            );

            // The rows are read here rather than through queryCounts because the average in column
            // 1 is a float, which a SparseIntArray cannot hold.
            while (sparseCursor.moveToNext()) {
                int colVal1Int = sparseCursor.getInt(0);
                float colVal2Float = sparseCursor.getFloat(1);
                countsByWeekday.put(colVal1Int, colVal2Float);
            }
        } finally {
            if (sparseCursor != null) {
                sparseCursor.close();
            }
        }

        ArrayList entriesValues = new ArrayList();
        for (int i = 0; i < barsCount; i++) {
            // Defaults to 6 (an empty bar) if there is no entry for that week day.
            float moodValue = countsByWeekday.get(i, 6F);
            // An average of 2.5 gives a bar of 6 - 2.5 = 3.5. A weekday with no data gives 6 - 6 =
            // 0.
            entriesValues.add(new BarEntry(i, maxMoodValue - moodValue));
        }

        return entriesValues;
    }

    // Returns entry counts for each mood type.
    public static ArrayList moodCountsPie(long startOfDateRange, long endOfDateRange, boolean storedTagCheck, boolean activeTagCheck) {
        final int barsCount = 6;

        SparseIntArray countsByMood = queryCounts(StatsSqlHelper.ChartDataType.MOODCOUNTBYTYPE, startOfDateRange, endOfDateRange, storedTagCheck, activeTagCheck);

        ArrayList entriesValues = new ArrayList();
        // The loop runs i = 1 to 5, so it covers mood keys 1 through 5.
        for (int i = 1; i < barsCount; i++) {
            // Draw only non-zero bars.
            if (countsByMood.get(i) != 0) {
                float moodCountsValue = countsByMood.get(i, 0);

                // Only one of the conditional pieces is non-empty for a given i. The label is that
                // mood's localized name, a space, and the count, for example the mood_2 text
                // followed by " 4".
                String label = (i == 0 ? MyApp.instance.getString(R.string.mood_none) : "") +
                        (i == 1 ? MyApp.instance.getString(R.string.mood_1) : "") +
                        (i == 2 ? MyApp.instance.getString(R.string.mood_2) : "") +
                        (i == 3 ? MyApp.instance.getString(R.string.mood_3) : "") +
                        (i == 4 ? MyApp.instance.getString(R.string.mood_4) : "") +
                        (i == 5 ? MyApp.instance.getString(R.string.mood_5) : "") + " " + countsByMood.get(i);

                PieEntry pieEntry = new PieEntry(moodCountsValue);
                pieEntry.setLabel(label);

                entriesValues.add(pieEntry);
            }
        }

        return entriesValues;
    }

    public abstract List buildTags(String json, List includeTags);

    public static ArrayList<String> getActiveTags() {
        ArrayList<String> tags;

        // The active tags are stored as one comma-separated string under "diaro.active_tags".
        String activeTagsCSVs = MyApp.instance.preferences.getString("diaro.active_tags", "");
        // The empty case is handled on its own because splitting "" would yield a list with one
        // empty tag. The result is always a new, modifiable ArrayList.
        if (!activeTagsCSVs.equals("")) {
            tags = new ArrayList<>(Arrays.asList(activeTagsCSVs.split(",")));
        } else {
            tags = new ArrayList<>();
        }

        return tags;
    }

    /**
     * Reads the encrypted value stored under preferenceKey, decrypts it with the prefs key from
     * AppUtils3, re-encrypts it with PrefsCipherConfig's key, and writes it back under the same
     * key. A missing preference is left alone. Any exception is swallowed before the write, so the
     * stored value stays as it was. apply() saves asynchronously.
     */
    public static void reencryptPreference(String preferenceKey) {
        try {
            String encryptedText = MyApp.instance.preferences.getString(preferenceKey, null);
            if (encryptedText != null) {
                // Decode using old key.
                String textBytes = CryptoUtils.decrypt(encryptedText, AppUtils3.getPrefsKey());
                // Encode using new key.
                String newEncryptedText = CryptoUtils.encrypt(textBytes, PrefsCipherConfig.instance.key);
                MyApp.instance.preferences.edit().putString(preferenceKey, newEncryptedText).apply();
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * The first TypeDiscriminator annotation found on the descriptor takes precedence. When there
     * is none, the classDiscriminator from the configuration is returned.
     */
    public static final String discriminatorOf(ClassDescriptor classDescriptor, SerialDescriptor descriptor) {
        for (Annotation annotation : (List<Annotation>) descriptor.getAnnotations()) {
            if (annotation instanceof TypeDiscriminator) {
                return ((TypeDiscriminator) annotation).discriminator();
            }
        }
        return classDescriptor.configuration.classDiscriminator;
    }
}
