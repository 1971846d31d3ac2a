/*
 * Static helpers that format dates with Joda and Android DateFormat in the device's default zone,
 * and read the app's SQLCipher database through MyApp.instance.databaseManager. Each query helper
 * casts the holder chain to SQLiteDatabase, runs rawQuery, maps each row into a model object and
 * closes the cursor. Most query helpers close the cursor whether mapping finishes or throws. The
 * class also holds shared marker constants and adapts pager listeners and executors.
 */
package unnamed;

import android.database.Cursor;
import android.text.format.DateFormat;

import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.gallery.GalleryItem;
import com.valtalio.Diaro.templates.Template;
import com.stfalcon.imageviewer.common.pager.MultiTouchViewPager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function1;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.FormatUtils;

public abstract class DateConverter {
    public static final CredentialCallback sealed = new CredentialCallback("SEALED", 2);
    public static final CredentialCallback completingAlready = new CredentialCallback("COMPLETING_ALREADY", 2);
    public static final BooleanState stateFalse = new BooleanState(false);
    public static final BooleanState stateTrue = new BooleanState(true);
    public static final CredentialCallback completingWaitingChildren = new CredentialCallback("COMPLETING_WAITING_CHILDREN", 2);
    public static final CredentialCallback completingRetry = new CredentialCallback("COMPLETING_RETRY", 2);
    public static final CredentialCallback tooLateToCancel = new CredentialCallback("TOO_LATE_TO_CANCEL", 2);

    /**
     * Date and zone come from the argument, so any instant on a day yields the millis of that
     * day's last millisecond in that DateTime's zone.
     */
    public static long endOfDayMillis(DateTime dateTime) {
        return dateTime.withTime(23, 59, 59, 999).getMillis();
    }

    /**
     * Bit 2 of param drops onPageSelected and bit 4 drops onPageScrolled. For example, param 6
     * registers a listener with both callbacks null. The listener that was registered is the one
     * returned.
     */
    public static PageChangeListener addPageChangeListener(MultiTouchViewPager pager, Function1 onPageSelected, Function1 onPageScrolled, int param) {
        if ((param & 2) != 0) {
            onPageSelected = null;
        }

        if ((param & 4) != 0) {
            onPageScrolled = null;
        }

        PageChangeListener listener = new PageChangeListener(onPageSelected, onPageScrolled);
        pager.addOnPageChangeListener(listener);
        return listener;
    }

    /**
     * localtime shifts entry.date, converted to seconds, by the row's tz_offset modifier. The
     * filename != '' test also drops rows where the LEFT JOIN found no attachment, because a NULL
     * filename fails the comparison. Rows come newest first.
     */
    public static ArrayList getGalleryItems() {
        ArrayList list = new ArrayList();
        SQLiteDatabase database = (SQLiteDatabase) ((DatabaseHolder2) MyApp.instance.databaseManager.getDatabaseHolder().holder).database;
        Cursor cursor = database.rawQuery("select attachment.filename, datetime(entry.date / 1000, 'unixepoch', tz_offset) AS localtime, entry.uid as entryUid from diaro_entries entry  LEFT JOIN  diaro_attachments attachment ON  entry.uid = attachment.entry_uid where attachment.filename != ''  ORDER by entry.date DESC", null);
        try {
            cursor.getCount();
            while (cursor.moveToNext()) {
                // Column lookups use the SQL aliases, so renaming an alias in the query breaks
                // this line.
                list.add(new GalleryItem(cursor.getString(cursor.getColumnIndex("filename")), cursor.getString(cursor.getColumnIndex("localtime")), cursor.getString(cursor.getColumnIndex("entryUid"))));
            }
        } catch (Throwable throwable) {
            try {
                cursor.close();
            } catch (Throwable throwable2) {
                throwable.addSuppressed(throwable2);
            }
            throw throwable;
        }
        cursor.close();
        return list;
    }

    public static ArrayList getEntriesWithLocations() {
        ArrayList list = new ArrayList();
        SQLiteDatabase database = (SQLiteDatabase) ((DatabaseHolder2) MyApp.instance.databaseManager.getDatabaseHolder().holder).database;
        // Because of the LEFT JOIN, an entry whose location_uid matches no location still appears,
        // with NULL lat and lng.
        Cursor cursor = database.rawQuery("select de.uid as entry_uid, lat, lng, de.location_uid from diaro_entries de  LEFT JOIN diaro_locations  ON de.location_uid = diaro_locations.uid  WHERE de.location_uid != \"\"", null);
        try {
            while (cursor.moveToNext()) {
                NamedCoordinate coordinate = new NamedCoordinate();
                // Columns are read by position in select order: 0 uid, 1 lat, 2 lng. location_uid
                // at position 3 is not read.
                coordinate.entryUid = cursor.getString(0);
                coordinate.latitude = cursor.getDouble(1);
                coordinate.longitude = cursor.getDouble(2);
                list.add(coordinate);
            }
        } catch (Throwable throwable) {
            try {
                cursor.close();
            } catch (Throwable throwable2) {
                throwable.addSuppressed(throwable2);
            }
            throw throwable;
        }
        cursor.close();
        return list;
    }

    /**
     * Any exception leaves count at 0, so a failed query reads the same as having no unsynced
     * entries. finally closes the cursor only if rawQuery returned one.
     */
    public static int countUnsyncedEntries() {
        int count = 0;
        Cursor cursor = null;
        try {
            SQLiteDatabase database = (SQLiteDatabase) ((DatabaseHolder2) MyApp.instance.databaseManager.getDatabaseHolder().holder).database;
            cursor = database.rawQuery("SELECT COUNT(*) from diaro_entries where synced = 0", null);
            cursor.moveToFirst();
            count = cursor.getInt(0);
        } catch (Exception e) {
            e.getMessage();
        } finally {
            if (cursor != null) cursor.close();
        }
        return count;
    }

    public static ArrayList getTemplates() {
        ArrayList list = new ArrayList();
        DatabaseHolder holder = MyApp.instance.databaseManager.getDatabaseHolder();
        DatabaseHolder2 holder2 = (DatabaseHolder2) holder.holder;
        SQLiteDatabase database = (SQLiteDatabase) holder2.database;
        // Templates come newest first by date_created, and each field is read by column name.
        Cursor cursor = database.rawQuery("SELECT * from diaro_templates ORDER BY date_created DESC", null);

        try {
            cursor.getCount();
            while (cursor.moveToNext()) {
                Template template = new Template(
                        cursor.getString(cursor.getColumnIndex("uid")),
                        cursor.getString(cursor.getColumnIndex("name")),
                        cursor.getString(cursor.getColumnIndex("title")),
                        cursor.getString(cursor.getColumnIndex("text"))
                );
                list.add(template);
            }
        } catch (Throwable throwable) {
            try {
                cursor.close();
            } catch (Throwable throwable2) {
                throwable.addSuppressed(throwable2);
            }
            throw throwable;
        }
        cursor.close();

        return list;
    }

    // Returns the wrapped value when obj is a ValueHolder, otherwise obj itself
    public static final Object unwrapHolder(Object obj) {
        return obj instanceof ValueHolder ? ((ValueHolder) obj).value : obj;
    }

    public static String getTimeFormatPattern() {
        // The app context's 24-hour setting picks the pattern, so one time shows as 14:05 or as
        // 02:05 PM.
        return DateFormat.is24HourFormat(MyApp.instance) ? "HH:mm" : "hh:mm aaa";
    }

    public static String getTimeZoneOffsetString(long timestampMs) {
        DateTimeZone deviceDateTimeZone = DateTimeZone.getDefault();
        // The offset is taken for that instant, so daylight saving applies. For example, 7200000
        // ms becomes +02:00.
        int offsetFromJavaApiMs = deviceDateTimeZone.getOffset(timestampMs);
        return DateConverter.formatOffset(offsetFromJavaApiMs);
    }

    public static boolean isToday(long timestamp) {
        // Both sides are cut to the start of day in the default zone, so 00:00 and 23:59 of the
        // same day both count as today.
        DateTime todayDateTime = new DateTime(timestamp).withTimeAtStartOfDay();
        long dateTime = new DateTime().withTimeAtStartOfDay().getMillis();

        return dateTime == todayDateTime.getMillis();
    }

    public static String formatDate(long timestamp, String format) {
        CharSequence formattedDate = DateFormat.format(
                format.isEmpty() ? "dd-MM-yy" : format,
                new Date(timestamp)
        );
        return formattedDate.toString();
    }


    public static void logRange(long timeMillis, long timeMillis2) {
        DateTimeFormatter formatter = DateTimeFormat.forPattern("dd-MM-yyyy, HH:mm:ss");
        DateTime time1 = new DateTime(timeMillis);
        DateTime time2 = new DateTime(timeMillis2);
        String duration1 = formatter.print(time1);
        String duration2 = formatter.print(time2);
        String.format(duration1 + " to " + duration2);
    }

    // Formats a millisecond offset as +HH:mm, adding :ss and .SSS only when non-zero
    public static String formatOffset(int offset) {
        StringBuffer buffer = new StringBuffer();

        // The sign is written first and offset made non-negative, so each later division and
        // remainder is positive. For example, -19800000 gives '-', then 5 hours and 30 minutes
        // with remainder 0, so the result is -05:30.
        if (offset >= 0) {
            buffer.append('+');
        } else {
            buffer.append('-');
            offset = -offset;
        }

        int hours = offset / DateTimeConstants.MILLIS_PER_HOUR;
        FormatUtils.appendPaddedInteger(buffer, hours, 2);
        offset -= hours * DateTimeConstants.MILLIS_PER_HOUR;

        int minutes = offset / DateTimeConstants.MILLIS_PER_MINUTE;
        buffer.append(':');
        FormatUtils.appendPaddedInteger(buffer, minutes, 2);
        offset -= minutes * DateTimeConstants.MILLIS_PER_MINUTE;
        if (offset == 0) {
            return buffer.toString();
        }

        int seconds = offset / DateTimeConstants.MILLIS_PER_SECOND;
        buffer.append(':');
        FormatUtils.appendPaddedInteger(buffer, seconds, 2);
        offset -= seconds * DateTimeConstants.MILLIS_PER_SECOND;
        if (offset == 0) {
            return buffer.toString();
        }

        buffer.append('.');
        // The leftover milliseconds are padded to three digits, so a remainder of 5 ends as .005.
        FormatUtils.appendPaddedInteger(buffer, offset, 3);
        return buffer.toString();
    }

    /**
     * Loads one summary row per entry for the given uids, skipping archived entries. When truncate
     * is set, the title is cut to 150 characters and the text to 600.
     */
    public static ArrayList queryEntries(List diaroEntryUids, boolean truncate) {
        ArrayList diaroEntries = new ArrayList();
        DatabaseHolder holder = MyApp.instance.databaseManager.getDatabaseHolder();

        StringBuilder ids = new StringBuilder(" IN ( ");
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < diaroEntryUids.size(); i++) {
            String uid = (String) diaroEntryUids.get(i);
            // Quotes inside a uid are doubled so they cannot end the SQL literal
            stringBuilder.append("'").append(uid != null ? uid.replace("'", "''") : null).append("'");
            // A comma goes only between items: ["a", "b'c"] gives IN ( 'a','b''c') . An empty list
            // leaves the text IN ( ) .
            if (i < diaroEntryUids.size() - 1) {
                stringBuilder.append(",");
            }
        }
        ids.append(stringBuilder.toString()).append(") ");

        // The attachment joins multiply rows per entry, so the counts use COUNT(DISTINCT filename)
        // per type and GROUP BY e.uid collapses each entry to one row. only_ms is the millisecond
        // part of date: 1700000000123 gives 123. Sorting by the second-resolution localtime, then
        // only_ms, then uid gives a fixed order in the chosen direction.
        String query = "SELECT " +
                "e._id, " +
                "e.uid, " +
                "e.weather_temperature, " +
                "e.weather_icon, " +
                "e.weather_description, " +
                "e.mood, " +
                "e.synced, " +
                "e.archived, " +
                "e.date, " +
                "e.tz_offset" +
                (truncate ? ", substr(e.title,1,150) " : ", e.title") + " AS title" +
                (truncate ? ", substr(e.text,1,600) " : ", e.text") + " AS text, " +
                "e.folder_uid, " +
                "e.location_uid, " +
                "e.tags, " +
                "e.primary_photo_uid, " +
                SqlFunctions.localTimeSql("e.date") + " AS localtime, " +
                "e.date - e.date/1000*1000 AS only_ms, " +
                "COUNT(DISTINCT(a1.filename " + ")) AS photo_count, " +
                "COUNT(DISTINCT(a4.filename " + ")) AS audio_count, " +
                "COUNT(DISTINCT(a5.filename " + ")) AS docs_count, " +
                "" +
                "a2.filename AS primary_photo_filename, " +
                "a2.file_sync_id AS primary_photo_file_sync_id, " +
                "" +
                "a3.filename AS first_photo_filename, " +
                "a3.file_sync_id AS first_photo_file_sync_id, " +
                "" +
                "f.color AS folder_color, " +
                "f.title AS folder_title, " +
                "f.pattern AS folder_pattern, " +
                "" +
                "l.title AS location_title, " +
                "l.address AS location_address, " +
                "l.lat AS location_latitude, " +
                "l.lng AS location_longitude, " +
                "l.zoom AS location_zoom, " +
                "" +
                "m.title AS mood_title, " +
                "m.icon AS mood_icon, " +
                "m.color AS mood_color " +
                "FROM diaro_entries e " +
                "LEFT JOIN diaro_folders f ON e.folder_uid=f.uid " +
                "LEFT JOIN diaro_locations l ON e.location_uid=l.uid " +
                "LEFT JOIN diaro_moods m ON e.mood=m.uid " +
                "LEFT JOIN diaro_attachments a1 ON (e.uid=a1.entry_uid AND a1.type='photo') " +
                "LEFT JOIN diaro_attachments a4 ON (e.uid=a4.entry_uid AND a4.type='audio') " +
                "LEFT JOIN diaro_attachments a5 ON (e.uid=a5.entry_uid AND a5.type='docs') " +
                "LEFT JOIN diaro_attachments a2 ON e.primary_photo_uid=a2.uid " +
                "LEFT JOIN diaro_attachments a3 ON e.uid=a3.entry_uid AND a3.position=(SELECT MIN(position) FROM diaro_attachments WHERE entry_uid=e.uid) " +
                "WHERE e.archived=0 AND e.uid" + ids +
                " GROUP BY e.uid " +
                "ORDER BY localtime " + DatabaseHolder.getSortDirection() + ", only_ms " + DatabaseHolder.getSortDirection() + ", e.uid";

        SQLiteDatabase database = (SQLiteDatabase) ((DatabaseHolder2) holder.holder).database;
        Cursor cursor = database.rawQuery(query, null);
        try {
            while (cursor.moveToNext()) {
                EntryData entryData = new EntryData(cursor);
                diaroEntries.add(entryData);
            }
        } catch (Throwable throwable) {
            try {
                cursor.close();
            } catch (Throwable throwable2) {
                throwable.addSuppressed(throwable2);
            }
            throw throwable;
        }
        cursor.close();
        return diaroEntries;
    }

    /**
     * Reuses the dispatcher of a CoroutineExecutor whose coroutineContext is non-null. Any other
     * executor gets a new ExecutorDispatcher on each call, so two calls with a plain executor
     * return two different dispatchers.
     */
    public static final TaskDispatcher asCoroutineDispatcher(Executor executor) {
        CoroutineExecutor coroutineExecutor = executor instanceof CoroutineExecutor ? (CoroutineExecutor) executor : null;
        if (coroutineExecutor != null) {
            TaskDispatcher taskDispatcher = coroutineExecutor.coroutineContext;
            if (taskDispatcher != null) {
                return taskDispatcher;
            }
        }
        return new ExecutorDispatcher(executor);
    }
}
