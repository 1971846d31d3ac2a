/*
 * Turns one row of an entries query cursor into a holder of ready-to-show fields. The row's
 * timestamp is split into a year-month key, a padded day, a formatted time and a weekday name,
 * using DiaroState's time format and day names. Text columns that are null become empty strings,
 * and when the row reports photos, the path of a file in the entry's photo folder is looked up on
 * disk.
 */
package com.valtalio.Diaro;

import android.database.Cursor;

import com.valtalio.Diaro.Other.Static;

import java.io.File;
import java.util.Calendar;

public class EntryInfo {

    private DiaroState mDiaroState;

    public String entryUID = null;
    public long entryID = -1;
    public long timeStamp = 0;
    public String dateD = "";
    public String dateE = "";
    public String dateHM = "";
    public String dateYM = "";

    public String entryName = "";
    public String entryText = "";
    public String entryCategoryName = "";
    public String entryCategoryColor = "";
    public String parent = null;
    public String coords = "";
    public String location = "";
    public String tags = "";
    public int tagsCount = 0;

    public int photoCount = 0;
    public String entryFirstPhotoPath = "";

    /**
     * Each instance has its own Calendar, used only while the constructor splits the timestamp.
     */
    private Calendar tmpCal = Calendar.getInstance();

    /**
     * The cursor must already sit on a row. Only the date read is guarded, so a missing other
     * column throws out to the caller.
     */
    public EntryInfo(Cursor c, DiaroState ds) throws Exception {

        mDiaroState = ds;

        long tmpTimeStamp = 0;
        try {
            // Any failure reading the date leaves 0, which turns into the epoch in the device's
            // time zone below.
            tmpTimeStamp = c.getLong(c.getColumnIndex("date"));
        } catch (Exception e) {
        }

        entryID = c.getLong(c.getColumnIndex("_id"));

        entryUID = c.getString(c.getColumnIndex("uid"));

        // DATE
        timeStamp = tmpTimeStamp;

        tmpCal.setTimeInMillis(timeStamp);

        // Year followed by the zero-padded month; Calendar counts months from zero, hence the +1.
        dateYM = new StringBuilder().append(tmpCal.get(Calendar.YEAR)).append(Static.getDigitWithFrontZero(tmpCal.get(Calendar.MONTH) + 1))
                .toString();

        dateD = Static.getDigitWithFrontZero(tmpCal.get(Calendar.DAY_OF_MONTH));

        dateHM = Static.getFormattedTime(tmpCal, mDiaroState.timeFormat);

        // Calendar numbers the days of the week from 1 (Sunday) to 7 (Saturday); getDayOfWeek
        // takes that number.
        int intED = tmpCal.get(Calendar.DAY_OF_WEEK);
        dateE = mDiaroState.getDayOfWeek(intED, 3);

        parent = c.getString(c.getColumnIndex("parent"));
        // Each null text column becomes an empty string, so callers need no null checks on these
        // fields.
        if (parent == null) parent = "";
        entryName = c.getString(c.getColumnIndex("entry_name"));
        if (entryName == null) entryName = "";
        entryText = c.getString(c.getColumnIndex("text"));
        if (entryText == null) entryText = "";
        entryCategoryName = c.getString(c.getColumnIndex("category_name"));
        if (entryCategoryName == null) entryCategoryName = "";
        entryCategoryColor = c.getString(c.getColumnIndex("category_color"));
        if (entryCategoryColor == null) entryCategoryColor = "";
        coords = c.getString(c.getColumnIndex("gps_coord"));
        if (coords == null) coords = "";
        location = c.getString(c.getColumnIndex("gps_location"));
        if (location == null) location = "";
        tags = c.getString(c.getColumnIndex("tags"));
        if (tags == null) tags = "";
        tagsCount = c.getInt(c.getColumnIndex("tagsCount"));

        photoCount = c.getInt(c.getColumnIndex("photoCount"));
        // The photo folder is read only when the row reports at least one photo.
        if (photoCount > 0) {
            entryFirstPhotoPath = getFirstEntryPhoto(entryUID);
        }

        // getFirstEntryPhoto returns null on any failure, which becomes an empty path here.
        if (entryFirstPhotoPath == null) entryFirstPhotoPath = "";
    }

    /**
     * listFiles returns null for a missing folder and an empty array for an empty one. Both make
     * children[0] throw, and the catch turns that into null. The file picked is whichever
     * listFiles returns first, and File does not fix that order.
     */
    private String getFirstEntryPhoto(String entryUID) {
        File photoDir = new File(Static.PATH_MEDIA_PHOTO + "/" + entryUID);
        File[] children = photoDir.listFiles();
        File firstFile;
        String firstFilePath = null;
        try {
            firstFile = children[0];
            firstFilePath = firstFile.getPath();
        } catch (Exception e) {

        }

        return firstFilePath;
    }

}
