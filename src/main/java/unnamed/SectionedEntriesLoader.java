/*
 * Background cursor loader that fetches the non-archived diary entries matching the active
 * filters. In the same pass it builds month-and-year section headers for a sticky-header list. A
 * grouped count query runs first, and each year-and-month group becomes a Section positioned at
 * the running total of entries in earlier groups. A second query then fetches the entries with the
 * same filter fragment, arguments and sort direction, so section positions line up with cursor
 * rows. onReset removes this loader from the database manager's active loaders.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;

import androidx.core.util.Pair;
import androidx.loader.content.CursorLoader;

import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.entries.EntriesStatic;

import dev.dworks.libs.astickyheader.SimpleSectionedListAdapter;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

public final class SectionedEntriesLoader extends CursorLoader implements RefreshableCursor {

    /**
     * Replaced on each load, on the loader's background thread, before the entries cursor is
     * returned.
     */
    public SimpleSectionedListAdapter.Section[] sections;

    public SectionedEntriesLoader(Context context) {
        super(context);
    }

    @Override
    public final Cursor loadInBackground() {
        // Селекшн и аргументы (на основе фильтров)
        Pair<String, String[]> selectSql = EntriesStatic.getEntriesAndSqlByActiveFilters(null);
        // Inserted right after "WHERE e.archived = 0 ", so it must be empty or continue that
        // condition.
        String sql = selectSql.first;
        // Bound to the placeholders of the filter fragment; the same array serves both queries, so
        // both must carry that fragment in the same form.
        String[] args = selectSql.second;

        // Секции
        ArrayList<SimpleSectionedListAdapter.Section> sectionsArray = new ArrayList<>();

        // Получаем количество записей по годам/месяцам через группировку по году и месяцу
        String query = "SELECT strftime('%Y', datetime(e.date/1000, 'unixepoch', e.tz_offset)) as year" +
                ", strftime('%m', datetime(e.date/1000, 'unixepoch', e.tz_offset)) as month" +
                ", COUNT(e.uid) as section_entries_count " +
                "FROM diaro_entries e " +
                "WHERE e.archived = 0 " +
                sql +
                " GROUP by year||month " +
                "ORDER by year||month " +
                DatabaseHolder.getSortDirection();
        // The wrapper's database is cast to the SQLCipher database to run raw SQL on it.
        DatabaseHolder databaseHolder = MyApp.instance.databaseManager.getDatabaseHolder();
        SqlDatabaseWrapper wrapper = (SqlDatabaseWrapper) databaseHolder.wrapper;
        Cursor sectionsCursor = ((SQLiteDatabase) wrapper.database).rawQuery(query, args);
        // Running count of entries in the groups read so far; each new section starts at this row
        // of the entries cursor.
        int posIndex = 0;

        sectionsCursor.getCount(); // Заполняет курсор
        // Column indexes are looked up once, outside the loop.
        int yearColIndex = sectionsCursor.getColumnIndex("year");
        int monthColIndex = sectionsCursor.getColumnIndex("month");
        int sectionEntriesCountIndex = sectionsCursor.getColumnIndex("section_entries_count");
        while (sectionsCursor.moveToNext()) {
            // Год
            String year = sectionsCursor.getString(yearColIndex);
            // A null or empty year, for example from a row with no date, falls back to the current
            // year.
            if (StringUtils.isEmpty(year)) {
                year = String.valueOf(DateTime.now().getYear());
            }
            // A non-numeric year throws NumberFormatException here, which is not caught and
            // escapes the load.
            int yearInt = Integer.parseInt(year);
            // Месяц
            int monthInt = -1;
            // The year variable is reused to hold the two-digit month string.
            year = sectionsCursor.getString(monthColIndex);
            try {
                // Removes every "0", not just the leading one: "05" becomes "5", while "10" does
                // not start with 0 and stays "10". A null month throws inside the try, leaving
                // monthInt at -1.
                if (year.startsWith("0")) {
                    year = year.replace("0", "");
                }
                monthInt = Integer.parseInt(year);
            } catch (Exception e) {
                e.toString();
            }
            // Количество записей в секции
            int sectionEntriesCount = sectionsCursor.getInt(sectionEntriesCountIndex);

            // Месяц и год
            if ((yearInt > 0) && (monthInt != -1)) {
                // Header text is the month name, a space, then the year.
                StringBuilder sb = new StringBuilder();
                String monthString;
                Locale locale = MyApp.instance.getResources().getConfiguration().locale;
                // f1 reads the month number and f2 writes it back as a stand-alone full month name
                // in the device locale.
                SimpleDateFormat f1 = new SimpleDateFormat("MM", locale);
                locale = MyApp.instance.getResources().getConfiguration().locale;
                SimpleDateFormat f2 = new SimpleDateFormat("LLLL", locale);
                try {
                    // Parsing only a month leaves the other date fields at their defaults, which
                    // is enough for f2 to print the month name.
                    Date date = f1.parse(monthInt + "");
                    String monthName = f2.format(date);
                    monthString = monthName;
                } catch (Exception e) {
                    // Fallback: month names from the locale's symbols, indexed from zero, so
                    // monthInt 1 reads index 0; a month outside 1 to 12 throws here.
                    e.getMessage();
                    // Название месяца из символов локали
                    final DateFormatSymbols dfs = new DateFormatSymbols(MyApp.instance.getResources().getConfiguration().locale);
                    final String[] monthsArray = dfs.getMonths();
                    monthString = monthsArray[monthInt - 1];
                }
                sb.append(monthString).append(" ").append(yearInt);

                // Секция начинается с текущей суммы позиций
                sectionsArray.add(new SimpleSectionedListAdapter.Section(posIndex, sb.toString()));
            }

            // Added even when no section was created, so later sections still start at their true
            // row.
            posIndex += sectionEntriesCount;
        }
        // The sections cursor is closed here because only the entries cursor leaves this method.
        sectionsCursor.close();

        // Секции
        sections = sectionsArray.toArray(new SimpleSectionedListAdapter.Section[sectionsArray.size()]);

        // Записи
        DatabaseHolder databaseHolder2 = MyApp.instance.databaseManager.getDatabaseHolder();
        SqlDatabaseWrapper wrapper2 = (SqlDatabaseWrapper) databaseHolder2.wrapper;
        // Rows sort by the grouped local time, then by the millisecond part, then by uid to settle
        // ties; for example a date of 1234567 gives only_ms 567.
        String t = "SELECT e._id, e.uid " +
                ", " + Tools2.getGroupSqlDate("e.date") + " AS localtime " +
                ",e.date - e.date/1000*1000 AS only_ms " +
                "FROM diaro_entries e " +
                "WHERE e.archived = 0 " +
                sql +
                " ORDER BY localtime " + DatabaseHolder.getSortDirection() +
                ", only_ms " + DatabaseHolder.getSortDirection() + // (sec before ms)
                ", e.uid";
        // Uses the same filter arguments as the count query.
        Cursor entriesCursor = ((SQLiteDatabase) wrapper2.database).rawQuery(t, args);

        entriesCursor.getCount(); // Заполняет курсор

        // Returned open; the caller of loadInBackground takes over the cursor.
        return entriesCursor;
    }

    @Override
    public final void onReset() {
        // The base reset runs first, then this loader's entry, keyed by its toString value, is
        // dropped from the shared activeLoaders collection.
        super.onReset();

        final String unique = toString();
        MyApp.instance.databaseManager.activeLoaders.remove(unique);
    }
}
