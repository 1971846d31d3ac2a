/*
 * Imports diary entries from a CSV file on a worker thread and reports progress to a
 * ProgressDialog through the activity's UI thread. It first creates a "CSV" folder, then reads
 * every row into memory. It then turns each row's columns 0, 1 and 2 into an entry's date, title
 * and text in that folder and inserts it. It finishes by posting a done runnable with the row
 * count. If opening or reading the file fails, the reader and stream are closed quietly and an
 * error runnable is posted instead.
 */
package unnamed;

import android.app.ProgressDialog;

import com.valtalio.Diaro.settings.SettingsDataGroupActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.LinkedList;

import org.joda.time.base.BaseDateTime;
import org.joda.time.format.DateTimeFormat;

public final class CsvImportTask implements Runnable {
    public final String path;
    public final ProgressDialog dialog;
    public final SettingsDataGroupActivity activity;

    public CsvImportTask(CsvImportHelper helper, String path, ProgressDialog dialog, SettingsDataGroupActivity activity) {
        this.path = path;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FileInputStream fileInputStream = null;
        CsvReader csvReader = null;
        // The folder is inserted before the file is opened, so it exists even when reading the
        // file fails.
        FolderData folderData = new FolderData("CSV", "#4E4E4E");
        folderData.pattern = "";
        String folderUid = ImportStore.insertFolder(folderData);
        try {
            File file = new File(this.path);
            fileInputStream = new FileInputStream(file);
            csvReader = new CsvReader(new InputStreamReader(fileInputStream));
            LinkedList linkedList = new LinkedList();
            // All rows are collected before any insert, so the dialog maximum can be set to the
            // exact row count; null rows are dropped and never counted.
            while (csvReader.hasNext) {
                String[] row = csvReader.readNext();
                if (row != null) {
                    linkedList.add(row);
                }
            }
            csvReader.close();
            this.dialog.setMax(linkedList.size());
            int size = linkedList.size();
            int i = 0;
            for (int index = 0; index < linkedList.size(); index = index + 1) {
                // i runs from 1 to size, so the last row posts progress equal to the dialog
                // maximum.
                i++;
                this.activity.runOnUiThread(new ProgressUpdateRunnable(i, this.dialog));
                // Rows that cannot be read or parsed are skipped.
                try {
                    // A row with fewer than three columns throws here and is skipped by the catch
                    // below, but its progress tick has already been posted.
                    String text = ((String[]) linkedList.get(index))[2];
                    String title = ((String[]) linkedList.get(index))[1];
                    String dateString = ((String[]) linkedList.get(index))[0];
                    // The pattern expects an eight-digit date, a literal T, a six-digit time,
                    // three millisecond digits and a literal Z. It is parsed in UTC, so getMillis
                    // is independent of the device time zone.
                    BaseDateTime dateTime = DateTimeFormat.forPattern("yyyyMMdd'T'HHmmssSSS'Z'").withZoneUTC()
                            .parseDateTime(dateString);
                    String uid = IdUtils.generateUid();
                    long millis = dateTime.getMillis();
                    EntryData entryData = new EntryData();
                    entryData.setUid(uid);
                    entryData.date = millis;
                    entryData.setTitle(title);
                    entryData.setText(text);
                    entryData.setFolderUid(folderUid);
                    entryData.locationUid = "";
                    // Every imported entry gets the fixed offset "+08:00", whatever zone its date
                    // was parsed in.
                    entryData.setTzOffset("+08:00");
                    ImportStore.insertEntry(entryData);
                } catch (Exception ignored) {
                }
            }
            // size is the number of rows read, including rows skipped because they failed to
            // parse.
            this.activity.runOnUiThread(new ImportDoneRunnable(size, this.dialog));
        } catch (Exception e) {
            if (csvReader != null) {
                try {
                    csvReader.close();
                } catch (Exception closeError) {
                }
            }
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Exception closeError) {
                }
            }
            // Any exception from opening, reading or closing on the success path lands here, after
            // the folder has already been created.
            this.activity.runOnUiThread(new ImportErrorRunnable(e, this.dialog, 0));
        }
    }
}
