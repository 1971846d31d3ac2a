/*
 * A Runnable with two jobs chosen by kind. Kind 0 forwards a stored pair of strings to a
 * CrashlyticsCore helper. Kind 1 imports a zip archive of JSON journal documents. It scans the zip
 * entries once, keeping each JSON text and indexing photo entries by bare file name. It then turns
 * each document into an entry with folder, tags, location, weather and mood, followed by its photo
 * attachment rows and copied files. Progress and the outcome are posted through runOnUiThread,
 * while parsing and database writes run on whichever thread calls run.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.ContentValues;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.imports.ImportUtils;
import com.valtalio.Diaro.settings.SettingsDataGroupActivity;
import com.valtalio.Diaro.utils.storage.AppLifetimeStorageUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public final class JournalImportTask implements Runnable {
    /**
     * 0 for the crash-reporting form built by the second constructor, 1 for the archive import;
     * run casts owner and extra according to this value.
     */
    public final int kind;

    /**
     * Import form: path is the zip file, owner the progress dialog, and extra the activity that
     * receives UI-thread updates.
     */
    public JournalImportTask(String str, ProgressDialog progressDialog, SettingsDataGroupActivity settingsDataGroupActivity) {
        this.kind = 1;
        this.path = str;
        this.owner = progressDialog;
        this.extra = settingsDataGroupActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CrashlyticsCore.g((CrashlyticsCore) this.owner, this.path, (String) this.extra);
                return;
            default:

                String str = this.path;
                ProgressDialog progressDialog = (ProgressDialog) this.owner;
                SettingsDataGroupActivity settingsDataGroupActivity = (SettingsDataGroupActivity) this.extra;

                // Every imported entry goes into this one folder; its uid comes from
                // findOrInsertFolder before the archive is opened.
                FolderData folderData = new FolderData("Journey", "#F0B913");
                folderData.pattern = "";

                String folderUid = DiaroUtils2.findOrInsertFolder(folderData);

                // Contents of the JSON entries found in the archive
                ArrayList arrayList = new ArrayList();
                ZipFile zipFile = null;
                try {
                    // zipFile is declared outside the try so the catch block can still close it
                    // after a failure partway through.
                    zipFile = new ZipFile(str);
                    Enumeration<? extends ZipEntry> entries = zipFile.entries();
                    ArrayList jsonNames = new ArrayList();
                    ArrayList photoNames = new ArrayList();
                    ArrayList stickerNames = new ArrayList();
                    ArrayList videoNames = new ArrayList();
                    HashMap map = new HashMap();
                    while (entries.hasMoreElements()) {
                        ZipEntry nextElement = entries.nextElement();
                        String name = nextElement.getName();
                        String name2 = FilenameUtils.getName(name);
                        String extension = FilenameUtils.getExtension(name);
                        // Directories are skipped. A JSON file that fails to read is left out of
                        // the list while the scan goes on.
                        if (extension.equals("json") && !nextElement.isDirectory()) {
                            jsonNames.add(name);
                            try {
                                InputStream inputStream = zipFile.getInputStream(nextElement);
                                arrayList.add(IOUtils.toString(inputStream, "UTF-8"));
                                inputStream.close();
                            } catch (Exception e) {
                                e.getMessage();
                            }
                        }
                        if (ImportUtils.isPhotoExtension(extension)) {
                            photoNames.add(name);
                            // Photos are keyed by bare file name, so two photos with the same name
                            // in different folders keep only the last one seen.
                            map.put(name2, nextElement);
                        }

                        if (name.endsWith(".sticker")) {
                            stickerNames.add(name);
                        }

                        if (name.endsWith(".mp4")) {
                            videoNames.add(name);
                        }
                    }
                    // The dialog maximum is the number of JSON documents read, matching the
                    // counter that advances once per document below.
                    progressDialog.setMax(arrayList.size());
                    jsonNames.size();
                    photoNames.size();
                    stickerNames.size();
                    videoNames.size();
                    int i = 0;

                    Iterator<String> it3 = arrayList.iterator();
                    while (it3.hasNext()) {
                        String next3 = it3.next();
                        i++;
                        // Progress is posted before parsing, so the count shows documents started,
                        // not finished.
                        settingsDataGroupActivity.runOnUiThread(new ProgressUpdateRunnable(i, progressDialog));
                        JSONObject jSONObject = new JSONObject(next3);
                        // Every document needs a weather object: getJSONObject throws
                        // JSONException otherwise, which ends the import through the outer catch.
                        JSONObject jSONObject2 = jSONObject.getJSONObject("weather");
                        ArrayList arrayList3 = new ArrayList();
                        if (!jSONObject.isNull("tags")) {
                            JSONArray jSONArray = jSONObject.getJSONArray("tags");
                            for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                                String string = jSONArray.getString(i2);

                                // Each tag name gets a freshly generated uid; the uid returned by
                                // findOrInsertTag is the one the entry records.
                                String findOrInsertTag2 = DiaroUtils2.findOrInsertTag(new TagData(AppUtils3.generateUid(), string));
                                arrayList3.add(findOrInsertTag2);
                            }
                        }
                        String str2 = "";
                        String locationUid = "";
                        if (!jSONObject.isNull("lat") && !jSONObject.isNull("lon")) {
                            double d = jSONObject.getDouble("lat");
                            double d2 = jSONObject.getDouble("lon");
                            // Double.MAX_VALUE in either coordinate means no location, and
                            // locationUid stays empty.
                            if (!(d == Double.MAX_VALUE || d2 == Double.MAX_VALUE)) {
                                String format = String.format(Locale.ENGLISH, "%.5f", Double.valueOf(d));
                                String format2 = String.format(Locale.ENGLISH, "%.5f", Double.valueOf(d2));
                                // The location title falls back from the document's address, to
                                // the weather place, to the coordinates: lat 12.3 and lon 45.6
                                // give (12.30000 , 45.60000).
                                str2 = !ImportUtils.isEmpty(jSONObject, "address") ? jSONObject.getString("address") : !ImportUtils.isEmpty(jSONObject2, "place") ? jSONObject2.getString("place") : (format.isEmpty() || format2.isEmpty()) ? "" : "(" + format + " , " + format2 + ")";

                                // Coordinates are stored as the five-decimal strings, and the same
                                // title text fills both name fields.
                                locationUid = DiaroUtils2.findOrInsertLocation(new LocationData(AppUtils3.generateUid(), str2, str2, format, format2, 11));

                            }
                        }
                        double d2 = 0.0d;
                        String str3 = "";
                        String str4 = "";
                        // Weather is recorded only when temperature, description and icon are all
                        // present; otherwise the entry gets 0.0 and empty strings.
                        if (jSONObject2 != null && !ImportUtils.isEmpty(jSONObject2, "degree_c") && (!ImportUtils.isEmpty(jSONObject2, "description") && !ImportUtils.isEmpty(jSONObject2, "icon"))) {
                            double d3 = jSONObject2.getDouble("degree_c");
                            // Temperatures outside -60 to 60 are replaced with 0: 75 becomes 0.0,
                            // while -12.5 is kept.
                            if (d3 < -60.0d || d3 > 60.0d) {
                                d3 = 0.0d;
                            }
                            String lowerCase = jSONObject2.getString("description").toLowerCase();
                            String string2 = jSONObject2.getString("icon");
                            HashMap hashMap = ImportUtils.weatherIcons;
                            // The icon code is translated through ImportUtils.weatherIcons; an
                            // unknown code leaves the icon empty but keeps the description.
                            if (!string2.isEmpty() && hashMap.containsKey(string2)) {
                                str4 = (String) hashMap.get(string2);
                            }
                            str3 = lowerCase;
                            d2 = d3;
                        }
                        String h = AppUtils3.generateUid();
                        // text and date_journal are read before any emptiness check, so a document
                        // missing either key throws and ends the import.
                        String string3 = jSONObject.getString("text");
                        long date = jSONObject.getLong("date_journal");
                        String sanitizeHtml = !ImportUtils.isEmpty(jSONObject, "text") ? HtmlUtils.sanitizeHtml(string3) : "";

                        ImportUtils.isEmpty(jSONObject, "preview_text");
                        // When ImportUtils.isEmpty reports date_journal empty, the date already
                        // read is replaced with 0.
                        if (ImportUtils.isEmpty(jSONObject, "date_journal")) {
                            date = 0L;
                        }
                        // UTC_OFFSET is a shared static, reset for each document so that one
                        // entry's offset never carries into the next. An unrecognized timezone
                        // name resolves to GMT through TimeZone.getTimeZone, giving a zero offset
                        // at the entry's date.
                        HtmlUtils.UTC_OFFSET = "+00:00";
                        if (!ImportUtils.isEmpty(jSONObject, "timezone")) {
                            HtmlUtils.UTC_OFFSET = AppUtils2.formatOffset(TimeZone.getTimeZone(jSONObject.getString("timezone")).getOffset(date));
                        } else {
                            HtmlUtils.UTC_OFFSET = AppUtils2.getTimeZoneOffsetString(date);
                        }
                        int i3 = 0;

                        // A mood is derived only when mood equals 1 and a sentiment is present.
                        // The match uses exact double equality: 1.75 gives 1, while 1.7 gives 0.
                        if (!ImportUtils.isEmpty(jSONObject, "mood") && (!ImportUtils.isEmpty(jSONObject, "sentiment") && jSONObject.getInt("mood") == 1)) {
                            double d4 = jSONObject.getDouble("sentiment");

                            // Maps the sentiment score to a mood id, 0 when it matches none
                            i3 = d4 == 1.25d ? 2 : d4 == 1.75d ? 1 : (d4 == 1.0d ? 3 : d4 == 0.75d ? 4 : d4 == 0.25d ? 5 : 0);
                        }


                        String str5 = "";
                        // Tag uids are joined with a leading and a trailing comma: uids a and b
                        // give ,a,b, and no tags give an empty string.
                        for (int i4 = 0; i4 < arrayList3.size(); i4++) {
                            str5 = str5 + "," + ((String) arrayList3.get(i4));
                            if (i4 == arrayList3.size() - 1) {
                                str5 = str5 + ",";
                            }
                        }
                        EntryData entryData = new EntryData();
                        entryData.setUid(h);
                        entryData.date = date;
                        entryData.setText(sanitizeHtml);
                        entryData.title = "";


                        entryData.setFolderUid(folderUid);
                        entryData.setLocationUid(locationUid);
                        entryData.tags = str5;
                        entryData.setTzOffset(HtmlUtils.UTC_OFFSET);
                        WeatherData weatherData = new WeatherData();
                        weatherData.temperature = d2;
                        weatherData.icon = str4;
                        weatherData.description = str3;
                        entryData.weather = weatherData;
                        entryData.mood = String.valueOf(i3);


                        // The entry row is inserted before its attachments, whose rows refer to it
                        // through entry_uid.
                        DiaroUtils2.insertEntry(entryData);
                        if (!ImportUtils.isEmpty(jSONObject, "photos")) {
                            JSONArray jSONArray2 = jSONObject.getJSONArray("photos");
                            jSONArray2.length();
                            jSONArray2.toString();
                            Long l = 1L;
                            // Positions start at 1 and advance only for items with a photo
                            // extension, so skipped names leave no gaps.
                            for (int i5 = 0; i5 < jSONArray2.length(); i5++) {
                                String string4 = jSONArray2.getString(i5);
                                String extension2 = FilenameUtils.getExtension(string4);
                                if (ImportUtils.isPhotoExtension(extension2)) {
                                    // A sticker extension is stored under a jpg file name; other
                                    // photo extensions keep their own.
                                    String c2 = ImportUtils.createFilename(extension2.equals("sticker") ? "jpg" : extension2);
                                    String str6 = entryData.uid;
                                    Long l3 = l + 1;

                                    String h2 = AppUtils3.generateUid();
                                    Long l4 = l;
                                    ContentValues contentValues = new ContentValues();
                                    // A null uid from the first generateUid call leads to a second
                                    // call rather than storing null.
                                    if (h2 == null) {
                                        contentValues.put("uid", AppUtils3.generateUid());
                                    } else {
                                        contentValues.put("uid", h2);
                                    }
                                    contentValues.put("entry_uid", str6);
                                    contentValues.put("type", "photo");
                                    contentValues.put("filename", c2);
                                    contentValues.put("position", l4);
                                    MyApp.instance.databaseManager.insert("diaro_attachments", contentValues);
                                    // The reference is looked up by its exact text in the
                                    // bare-name map. With no matching zip entry, the attachment
                                    // row stays but no file is written.
                                    ZipEntry zipEntry = (ZipEntry) map.get(string4);
                                    if (zipEntry != null) {
                                        try {
                                            ImportUtils.writeFile(AppLifetimeStorageUtils.getMediaDirPath() + "/" + "photo" + "/" + c2, ImportUtils.readEntry(zipEntry, zipFile));
                                        } catch (Exception e3) {
                                            e3.getMessage();
                                            // A failed photo copy is reported on the UI thread,
                                            // and the loop moves on to the next photo.
                                            settingsDataGroupActivity.runOnUiThread(new ProfileTaskRunnable(e3, 1));
                                        }
                                    }
                                    l = l3;
                                }
                            }
                        }
                    }
                    zipFile.close();
                    // On success, the UI thread receives the list of document texts and the
                    // dialog.
                    settingsDataGroupActivity.runOnUiThread(new MultiTaskRunnable(arrayList, progressDialog, 2));
                    return;
                } catch (Exception e4) {
                    if (zipFile != null) {
                        try {
                            zipFile.close();
                        } catch (Exception ignored) {
                        }
                    }
                    settingsDataGroupActivity.runOnUiThread(new DeferredActionRunnable(e4, progressDialog, 1));
                    return;
                }


        }
    }

    public final String path;
    /**
     * The ProgressDialog for the import, or the CrashlyticsCore for kind 0.
     */
    public final Object owner;

    /**
     * The importing activity, or the second string for kind 0.
     */
    public final Object extra;


    /**
     * Kind 0 form: run passes the core, path and the second string to CrashlyticsCore's static
     * helper.
     */
    public JournalImportTask(CrashlyticsCore crashlyticsCore, String str, String str2) {
        this.kind = 0;
        this.owner = crashlyticsCore;
        this.path = str;
        this.extra = str2;
    }
}
