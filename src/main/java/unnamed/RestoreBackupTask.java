/*
 * Restores a backup file into the local database in the background while a progress dialog is
 * shown. The file is unpacked according to its extension into a cache restore folder, brought down
 * to one XML file, and parsed. Depending on the root element, the rows are then either merged one
 * by one (the "database" format, which matches folders, tags and locations) or bulk-inserted
 * (version 2 of the "data" format). Media from the restore folder is moved into the media
 * directory and the folder is removed. Afterwards the task reports success or the error message
 * and starts a fresh archived-entries deletion task.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;

import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.Backup.ZipUtility;
import com.valtalio.Diaro.Other.Static;
import com.valtalio.Diaro.R;
import com.valtalio.Diaro.entries.attachments.AttachmentsStatic;
import com.valtalio.Diaro.utils.storage.AppLifetimeStorageUtils;
import com.valtalio.Diaro.utils.storage.PermanentStorageUtils;
import com.valtalio.Diaro.utils.storage.StorageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class RestoreBackupTask extends AsyncTask<Object, Object, Boolean> {
    /**
     * Uri string of the chosen backup. backupFileName is read separately and only for its
     * extension, so both must be set before execute.
     */
    public String backupFileUri;
    public String backupFileName;
    public String errorMessage;
    /**
     * When true, existing attachment files, the media directory and all tables are wiped after the
     * backup parses but before any row is inserted, so the restore replaces data instead of
     * merging into it.
     */
    public boolean deleteMediaFirst;
    public Context context;
    public String progressMessage;
    public ProgressDialog progressDialog;
    /**
     * Fixed working paths inside the cache restore folder. restoreBackup deletes that folder at
     * its start, so files from an earlier run never affect the existence checks.
     */
    public static final String backupZipPath = AppLifetimeStorageUtils.getCacheRestoreDirPath() + "/backup.zip";

    /**
     * Names an unpacked archive or a copied file may have. Each is converted into the backup XML
     * path, which is the only file that gets parsed.
     */
    public static final String diaroExportXmlPath = AppLifetimeStorageUtils.getCacheRestoreDirPath() + "/DiaroExport.xml";
    public static final String diaroExportDrxmlPath = AppLifetimeStorageUtils.getCacheRestoreDirPath() + "/DiaroExport.drxml";
    public static final String diaroBackupXmlPath = AppLifetimeStorageUtils.getCacheRestoreDirPath() + "/DiaroBackup.xml";
    public static final String diaroBackupDencPath = AppLifetimeStorageUtils.getCacheRestoreDirPath() + "/DiaroBackup.denc";

    @Override
    public final Boolean doInBackground(Object... params) {

        return restoreBackup();
    }

    @Override
    public final void onCancelled() {
        super.onCancelled();
        try {
            // Wrapped because the dialog may be null or no longer attached if showProgressDialog
            // failed.
            progressDialog.dismiss();
        } catch (Exception ignored) {
        }

        AppUtils3.sendBroadcast("BR_IN_BACKUP_RESTORE", "DO_REFRESH_BACKUP_FILES_LIST", null);
    }

    @Override
    public final void onPostExecute(Boolean result) {
        try {
            progressDialog.dismiss();
        } catch (Exception ignored) {
        }


        Context activity = MyApp.instance;
        AsyncTaskManager sessionManager = MyApp.instance.sessionManager;
        // Runs on success and failure alike. Any earlier deletion task is cancelled before a new
        // one replaces it in the session manager, so only the latest one is tracked.
        try {
            if (sessionManager.deleteArchivedEntriesTask != null) sessionManager.deleteArchivedEntriesTask.cancel(true);
        } catch (Exception ignored) {
        }
        sessionManager.deleteArchivedEntriesTask = new DeleteArchivedEntriesTask();
        AppUtils3.executeAsyncTask(sessionManager.deleteArchivedEntriesTask);

        // Success shows a long toast. Failure shows the generic error label followed by the
        // message captured in restoreBackup.
        if (result) {
            String toastMsg = activity.getString(R.string.settings_restore_complete);
            AppUtils3.showLongToast(toastMsg);


        } else {
            String alertMsg = activity.getString(R.string.error) + ": " + errorMessage;
            AppUtils3.showToast(alertMsg);


        }


    }

    /**
     * Every exception is caught and turned into false, with errorMessage set, so the task itself
     * never throws from doInBackground.
     */
    public final Boolean restoreBackup() {
        String backupFileUri = this.backupFileUri;

        File folder = new File(AppLifetimeStorageUtils.getCacheRestoreDirPath());
        File diaroExportXmlFile = new File(diaroExportXmlPath);
        File diaroExportDrxmlFile = new File(diaroExportDrxmlPath);
        File diaroBackupXmlFile = new File(diaroBackupXmlPath);
        File diaroBackupDencFile = new File(diaroBackupDencPath);


        try {
            // Clearing and recreating the restore folder first means the existence checks below
            // only ever see files produced by this backup.
            StorageUtils.deleteFileOrDirectory(folder);
            String extension;
            folder.mkdirs();
            // The format is chosen from the name's extension, not from the uri. Matching is exact
            // and case-sensitive, so for example ZIP matches no case; nothing is copied, no XML
            // exists, and parsing fails into the error path.
            extension = Static.getFileExtension(backupFileName);
            Uri backupFileUriParsed = Uri.parse(backupFileUri);

            switch (extension) {

                // Encrypted archive: it is decrypted to backup.zip in the restore folder, then
                // that file is unzipped into the same folder.
                case "diaro": {
                    InputStream in = PermanentStorageUtils.getBackupFileInputStream(backupFileUriParsed);
                    String backupPath = backupZipPath;
                    DiaroUtils.decryptStreamToFile(in, new File(backupPath));
                    in = new FileInputStream(backupPath);
                    ZipUtility.unzip(in, folder);
                    break;
                }
                // Plain archive: it is unzipped straight from the source stream.
                case "zip": {
                    InputStream in = PermanentStorageUtils.getBackupFileInputStream(backupFileUriParsed);
                    ZipUtility.unzip(in, folder);
                    break;
                }
                // Bare XML or encrypted XML files are copied under the fixed names the next step
                // looks for.
                case "xml": {
                    PermanentStorageUtils.copyBackupFileToCache(backupFileUri, diaroBackupXmlFile);
                    break;
                }
                case "denc": {
                    PermanentStorageUtils.copyBackupFileToCache(backupFileUri, diaroBackupDencFile);
                    break;
                }
            }

            // Brings whatever was unpacked down to the single backup XML. A plain export is
            // renamed, an encrypted export is decrypted, or an encrypted backup is decrypted, and
            // only the first match applies. A backup XML already in place is used as it is.
            if (diaroExportXmlFile.exists()) diaroExportXmlFile.renameTo(diaroBackupXmlFile);
            else if (diaroExportDrxmlFile.exists()) {
                FileInputStream in = new FileInputStream(diaroExportDrxmlFile);
                DiaroUtils.decryptStreamToFile(in, diaroBackupXmlFile);
            } else if (diaroBackupDencFile.exists()) {
                CryptoUtils.decryptFile(diaroBackupDencFile, diaroBackupXmlFile);
            }


            if (diaroBackupDencFile.exists()) {
            }


            if (diaroBackupXmlFile.exists()) {
            }

            File xmlFile = new File(diaroBackupXmlPath);
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(xmlFile);

            // Delete existing entries photos, once the backup has been read: a backup that
            // cannot be read leaves the data as it was
            if (deleteMediaFirst == true) {
                // Delete all photos
                AttachmentsStatic.deleteAllAttachmentsFiles();
                StorageUtils.deleteFileOrDirectory(new File(AppLifetimeStorageUtils.getMediaDirPath()));

                MyApp.instance.databaseManager.clearAllTables();
            }


            // The document's first child picks the format. Any other root, or a data root whose
            // version is not 2, restores no rows but still copies media and clears the folder.
            String rootElement = doc.getFirstChild().getNodeName();

            if (rootElement.equals("database")) {
                XmlTableReader xmlTableReader = new XmlTableReader();
                xmlTableReader.entriesNodes = null;
                xmlTableReader.foldersNodes = null;
                xmlTableReader.tagsNodes = null;
                xmlTableReader.attachmentsNodes = null;

                // Both folder table names are listed. categories is read only when reading the
                // folders table left the folder nodes null, so backups that keep folders under
                // categories still supply them.
                List<String> tablesList = new ArrayList<>();
                tablesList.add("diaro_folders");
                tablesList.add("categories");
                tablesList.add("diaro_tags");
                tablesList.add("diaro_entries");
                tablesList.add("diaro_attachments");

                for (int i = 0; i < tablesList.size(); i++) {
                    String table = tablesList.get(i);

                    if (table.equals("diaro_folders"))
                        xmlTableReader.foldersNodes = XmlTableReader.readTable(table, doc);
                    else if (table.equals("categories") && xmlTableReader.foldersNodes == null)
                        xmlTableReader.foldersNodes = XmlTableReader.readTable(table, doc);


                    if (table.equals("diaro_tags"))
                        xmlTableReader.tagsNodes = XmlTableReader.readTable(table, doc);


                    if (table.equals("diaro_entries"))
                        xmlTableReader.entriesNodes = XmlTableReader.readTable(table, doc);


                    if (table.equals("diaro_attachments"))
                        xmlTableReader.attachmentsNodes = XmlTableReader.readTable(table, doc);

                }


                // Folders:
                // If backup folder id found synced - merge entries to it
                // If folder id is new - add
                if (xmlTableReader.foldersNodes != null) {
                    // Folders and tags are handled before entries because both steps call into the
                    // reader with folder ids or entry positions before the entries loop reads
                    // those entry nodes.
                    for (int i = 0; i < xmlTableReader.foldersNodes.getLength(); i++) {
                        ContentValues contentValues = XmlTableReader.getRowValues(xmlTableReader.foldersNodes, i, "diaro_folders");

                        // Get old DB id in backup
                        String folderIdBackup = contentValues.getAsString("_id");
                        String folderUidBackup = contentValues.getAsString("uid");


                        // Get folder_title for folder with uid
                        String txtFolderTitleBackup = contentValues.getAsString("title");


                        // Rows whose uid or _id is the string 0 are skipped: they are never
                        // inserted and their entries are never remapped.
                        if (StringUtils.equals(folderUidBackup, "0") || StringUtils.equals(folderIdBackup, "0")) continue;

                        // If folder_uid is null, generate a new uid
                        if (folderUidBackup == null) {
                            folderUidBackup = AppUtils3.generateUid();
                            contentValues.put("uid", folderUidBackup);
                        }

                        // findFolderUid is given both the uid and the title. A non-null result is
                        // treated as an existing folder to merge into, and then nothing is
                        // inserted.
                        String folderUidFound = MyApp.instance.databaseManager.getDatabase().findFolderUid(folderUidBackup, txtFolderTitleBackup);


                        // If there is backup folder with same uid, merge it
                        if (folderUidFound != null) {
                            // The backup's uid and _id identify the folder whose entry references
                            // are pointed at the found uid.
                            xmlTableReader.setEntriesFolderUid(folderUidBackup, folderIdBackup, folderUidFound);
                            // If there is no backup folder with same uid
                        } else {

                            // Copy backup folder to database
                            XmlTableReader.insertRow("diaro_folders", contentValues);

                            // Set xml external folder uid to existing folder uid
                            if (folderIdBackup != null)
                                xmlTableReader.setEntriesFolderUid(folderUidBackup, folderIdBackup, folderUidBackup);
                        }

                    }
                }

                // Tags:
                // If backup tag uid is found synced - merge tags to it
                // If there is no tag uid - add
                if (xmlTableReader.tagsNodes != null) {

                    for (int i = 0; i < xmlTableReader.tagsNodes.getLength(); i++) {
                        ContentValues tagsContentValues = XmlTableReader.getRowValues(xmlTableReader.tagsNodes, i, "diaro_tags");

                        String tagUidBackup = tagsContentValues.getAsString("uid");
                        String tagTitleBackup = tagsContentValues.getAsString("title");


                        // Tags with empty title are ignored
                        if (tagTitleBackup == null || tagTitleBackup.equals("")) {
                            continue;
                        }

                        // If uid is null, generate a new uid
                        if (tagUidBackup == null) {
                            tagUidBackup = AppUtils3.generateUid();
                            tagsContentValues.put("uid", tagUidBackup);
                        }

                        String tagUidExisting = MyApp.instance.databaseManager.getDatabase().findTagUid(tagUidBackup, tagTitleBackup);

                        if (tagUidExisting != null) { // If a matching tag exists

                            // Replace backup tag uid with existing tag uid in entries
                            NodeList entries = xmlTableReader.entriesNodes;

                            // Each entry's comma-separated tag list is rebuilt with the backup uid
                            // replaced by the existing one. For example, ",a,b," with a mapped to
                            // x splits into "", a and b and becomes ",x,b,"; the empty pieces from
                            // the outer commas are dropped.
                            if (tagUidBackup != null && entries != null && entries.getLength() > 0) {

                                for (int m = 0; m < entries.getLength(); m++) {
                                    ContentValues entryContentValues = XmlTableReader.getRowValues(entries, m, "diaro_entries");
                                    String entryTags = entryContentValues.getAsString("tags");

                                    entryTags = entryTags != null ? entryTags : "";

                                    List<String> tags = new ArrayList<>(Arrays.asList(entryTags.split(",")));

                                    String newTags = "";
                                    for (int k = 0; k < tags.size(); k++) {
                                        String tag = tags.get(k);

                                        if (!tag.equals("")) {
                                            if (tag.equals(tagUidBackup))
                                                newTags += "," + tagUidExisting;
                                            else newTags += "," + tag;
                                        }
                                    }
                                    // Entries with no tags at all are left unchanged instead of
                                    // being given an empty value.
                                    if (!newTags.equals("")) {


                                        xmlTableReader.setEntryValue(m, "tags", newTags + ",");
                                    }
                                }
                            }


                        } else { // If there is no matching tag

                            // Copy tag to database
                            XmlTableReader.insertRow("diaro_tags", tagsContentValues);


                        }
                    }
                }


                // Entries:
                // Restore each entry, clearing invalid folder uids and keeping only existing tags
                if (xmlTableReader.entriesNodes != null) {



                    for (int i = 0; i < xmlTableReader.entriesNodes.getLength(); i++) {


                        ContentValues contentValues = XmlTableReader.getRowValues(xmlTableReader.entriesNodes, i, "diaro_entries");
                        String id = contentValues.getAsString("_id");

                        String uid = contentValues.getAsString("uid");


                        // An entry without a uid gets a fresh one, because the location update
                        // below finds the entry by uid.
                        if (uid == null) {
                            uid = AppUtils3.generateUid();
                            contentValues.put("uid", uid);

                            // Move the entry's old photos folder from id to the new uid
                            if (id != null && uid != null) {
                                File curFile = new File(AppLifetimeStorageUtils.getDeprecatedCacheRestoreMediaPhotosDirPath() + "/" + id);

                                File newFile = new File(AppLifetimeStorageUtils.getDeprecatedCacheRestoreMediaPhotosDirPath() + "/" + uid);

                                // If the rename fails, for example when no folder exists for that
                                // id, the old path is deleted so nothing under the stale id is
                                // migrated at the end.
                                boolean res = curFile.renameTo(newFile);

                                if (res == false) {
                                    StorageUtils.deleteFileOrDirectory(curFile);

                                }
                            }
                        }

                        // folder_uid values that are not exactly 32 characters long are blanked;
                        // for example, a value of 5 becomes an empty string.
                        if (contentValues.containsKey("folder_uid")) {
                            String folderUid = contentValues.getAsString("folder_uid");

                            // Set folder_uid to empty for invalid lengths
                            if (folderUid.length() != 32) contentValues.put("folder_uid", "");
                        }

                        // Keep only existing tags
                        String tags = contentValues.getAsString("tags");


                        // Rebuilt the same way as the tag remap, but filtered by rowExists, so
                        // only tags present in the database survive, still wrapped in commas. For
                        // example, ",a,q," where only a exists becomes ",a,". A null list, or one
                        // where every tag is filtered out, becomes an empty string.
                        if (tags != null) {
                            List<String> tagsList = new ArrayList<>(Arrays.asList(tags.split(",")));

                            tags = "";
                            for (int k = 0; k < tagsList.size(); k++) {
                                String tagUid = tagsList.get(k);

                                if (!tagUid.equals("")) if (MyApp.instance.databaseManager.getDatabase().rowExists("diaro_tags", tagUid))
                                    tags += "," + tagUid;
                            }
                            if (!tags.equals("")) tags += ",";
                        } else tags = "";
                        contentValues.put("tags", tags);


                        // Address and coordinates are pulled out before the insert because the
                        // entry is linked to a location row through location_uid, which is
                        // resolved after the entry exists.
                        String location = contentValues.getAsString("location");
                        location = location != null ? location : "";

                        String locationCoords = contentValues.getAsString("location_coords");
                        locationCoords = locationCoords != null ? locationCoords : "";

                        contentValues.remove("location");
                        contentValues.remove("location_coords");

                        // Rows without tz_offset get one computed from the entry's date value.
                        if (!contentValues.containsKey("tz_offset")) {
                            contentValues.put("tz_offset", AppUtils2.getTimeZoneOffsetString(contentValues.getAsLong("date")));
                        }


                        XmlTableReader.insertRow("diaro_entries", contentValues);


                        // Location uid
                        if (!location.equals("") || !locationCoords.equals("")) {
                            String latitude = "";
                            String longitude = "";

                            // Coordinates are read as lat,lng, and a missing part stays empty. For
                            // example, "54.6" gives latitude 54.6 and an empty longitude, because
                            // index 1 throws and is ignored.
                            try {
                                String[] locationCoord = locationCoords.split(",");

                                latitude = locationCoord[0];
                                try {
                                    longitude = locationCoord[1];
                                } catch (Exception ignored) {
                                }
                            } catch (Exception ignored) {
                            }

                            // Check if same location exists
                            String locationUid = null;
                            // Reuse is decided by address alone and only when exactly one row
                            // matches. Zero matches, or several, insert a new location; for
                            // example, two rows with the same address lead to a third.
                            String sqlSelectLocation = "WHERE address=?";
                            String[] sqlSelectLocationArgs = {location};
                            Cursor cursorLocations = MyApp.instance.databaseManager.getDatabase().query("diaro_locations", sqlSelectLocation, sqlSelectLocationArgs);
                            cursorLocations.moveToFirst();

                            if (cursorLocations.getCount() == 1) {
                                int idxUid = cursorLocations.getColumnIndex("uid");
                                locationUid = cursorLocations.getString(idxUid);
                            } else {
                                // Add location and set entry location_uid to it
                                ContentValues contentValuesLoc = new ContentValues();
                                contentValuesLoc.put("uid", AppUtils3.generateUid());
                                contentValuesLoc.put("address", location);
                                contentValuesLoc.put("lat", latitude);
                                contentValuesLoc.put("lng", longitude);
                                // New locations always get a zoom of 6.
                                contentValuesLoc.put("zoom", 6);

                                locationUid = MyApp.instance.databaseManager.insertRow("diaro_locations", contentValuesLoc);
                                if (locationUid == null) locationUid = null;
                            }
                            if (locationUid != null) {
                                ContentValues contentValuesEntry = new ContentValues();
                                contentValuesEntry.put("location_uid", locationUid);

                                // The entry is updated by the uid it was inserted with, which is
                                // why a missing uid was generated earlier.
                                MyApp.instance.databaseManager.getDatabase().update("diaro_entries", uid, contentValuesEntry);
                            }
                            cursorLocations.close();
                        }
                    }
                }

                // Attachments are inserted last, with a generated uid when missing. No other field
                // is checked or remapped.
                if (xmlTableReader.attachmentsNodes != null) {
                    for (int i = 0; i < xmlTableReader.attachmentsNodes.getLength(); i++) {

                        ContentValues contentValues = XmlTableReader.getRowValues(xmlTableReader.attachmentsNodes, i, "diaro_attachments");


                        String attachmentUid = contentValues.getAsString("uid");


                        if (attachmentUid == null) contentValues.put("uid", AppUtils3.generateUid());
                        XmlTableReader.insertRow("diaro_attachments", contentValues);
                    }
                }
                // notifyDataChanged runs once, after every row of this format has been written.
                MyApp.instance.databaseManager.notifyDataChanged();

            } else if (rootElement.equals("data")) {

                // The version is read from the first data element. Any version other than 2
                // inserts nothing and skips the change notice.
                Element elementContacts = (Element) doc.getElementsByTagName("data").item(0);
                String version = elementContacts.getAttribute("version");

                if (version.equals("2")) {
                    // Tables are inserted in a fixed order: folders, tags, moods and locations
                    // before entries, then attachments and templates. Rows go in without the
                    // matching, uid generation or tag filtering of the other format.
                    List<String> tablesList = new ArrayList<>();
                    tablesList.add("diaro_folders");
                    tablesList.add("diaro_tags");
                    tablesList.add("diaro_moods");
                    tablesList.add("diaro_locations");
                    tablesList.add("diaro_entries");
                    tablesList.add("diaro_attachments");
                    tablesList.add("diaro_templates");

                    NodeList folders_list = null;
                    NodeList tags_list = null;
                    NodeList moods_list = null;
                    NodeList locations_list = null;
                    NodeList entries_list = null;
                    NodeList attachments_list = null;
                    NodeList templates_list = null;

                    for (int i = 0; i < tablesList.size(); i++) {
                        String table = tablesList.get(i);
                        if (table.equals("diaro_folders"))
                            folders_list = XmlRowsReader.readRows(table, doc);
                        if (table.equals("diaro_tags"))
                            tags_list = XmlRowsReader.readRows(table, doc);
                        if (table.equals("diaro_moods"))
                            moods_list = XmlRowsReader.readRows(table, doc);
                        if (table.equals("diaro_locations"))
                            locations_list = XmlRowsReader.readRows(table, doc);
                        if (table.equals("diaro_entries"))
                            entries_list = XmlRowsReader.readRows(table, doc);
                        if (table.equals("diaro_attachments"))
                            attachments_list = XmlRowsReader.readRows(table, doc);
                        if (table.equals("diaro_templates"))
                            templates_list = XmlRowsReader.readRows(table, doc);
                    }

                    // Add folders data
                    if (folders_list != null)
                        XmlRowsReader.insertRows(folders_list, "diaro_folders");

                    // Add tags data
                    if (tags_list != null)
                        XmlRowsReader.insertRows(tags_list, "diaro_tags");

                    // Add moods data
                    if (moods_list != null)
                        XmlRowsReader.insertRows(moods_list, "diaro_moods");

                    // Add locations data
                    if (locations_list != null)
                        XmlRowsReader.insertRows(locations_list, "diaro_locations");

                    // Add entries data
                    if (entries_list != null)
                        XmlRowsReader.insertRows(entries_list, "diaro_entries");

                    // Add attachments data
                    if (attachments_list != null)
                        XmlRowsReader.insertRows(attachments_list, "diaro_attachments");

                    // Add templates data
                    if (templates_list != null)
                        XmlRowsReader.insertRows(templates_list, "diaro_templates");


                    MyApp.instance.databaseManager.notifyDataChanged();
                }

            }
            // Media is handled after the rows for both formats. The deprecated-path photo
            // directory is migrated first, then any restored media folder is copied into the media
            // directory.
            if (new File(AppLifetimeStorageUtils.getDeprecatedCacheRestoreMediaPhotosDirPath()).exists()) {
                AppUtils3.migrateDirectory(AppLifetimeStorageUtils.getDeprecatedCacheRestoreMediaPhotosDirPath());
            }
            if (new File(AppLifetimeStorageUtils.getCacheRestoreMediaDirPath()).exists()) {
                File srcMediaDir = new File(AppLifetimeStorageUtils.getCacheRestoreMediaDirPath());
                File destinationMediaDir = new File(AppLifetimeStorageUtils.getMediaDirPath());
                AppUtils3.copyDirectory(srcMediaDir, destinationMediaDir);
            }

            // The restore folder is removed only on success. After an exception it stays until the
            // next run clears it at its start.
            StorageUtils.deleteFileOrDirectory(folder);
        } catch (Exception e) {

            e.toString();
            // A null message falls back to the exception's string form, so the failure toast
            // always has some text.
            errorMessage = e.getMessage();
            if (errorMessage == null) errorMessage = e.toString();
            return false;
        }
        return true;
    }


    @Override
    public final void onPreExecute() {
        super.onPreExecute();


        // Runs on the main thread before doInBackground, using the context field, which must
        // therefore be set before execute.
        showProgressDialog(context);
    }


    /**
     * Replaces any earlier dialog. If building or showing the new one throws, the task cancels
     * itself, which leads to onCancelled instead of onPostExecute.
     */
    public final void showProgressDialog(Context context) {
        try {
            progressDialog.dismiss();
        } catch (Exception ignored) {
        }


        // Using progress dialog
        try {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(progressMessage);
            // Back presses and outside taps cannot close it; the neutral button wired to
            // BackupCancelListener is how the user stops the restore.
            progressDialog.setCancelable(false);
            progressDialog.setButton(DialogInterface.BUTTON_NEUTRAL, MyApp.instance.getString(android.R.string.cancel), new BackupCancelListener(this));

            progressDialog.show();

        } catch (Exception ignored) {
            cancel(true);
        }
    }

}
