package com.valtalio.Diaro;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.AsyncTask;

import com.valtalio.Diaro.Other.Static;
import com.valtalio.Diaro.Service.MyService;

import java.io.File;
import java.util.ArrayList;

/**
 * Background pass that reconciles photo folders under the photo media path with the diaro_entries
 * and diaro_photos tables, in three passes: orphan folders, photo counts, then rows whose file is
 * gone.
 */
public class ReadSDPhotosAsync extends AsyncTask<Object, String, Boolean> {

    private MyService myService;
    /**
     * Set when an entry's photo count changed or a file was renamed. Read on the UI thread in
     * onPostExecute to decide whether entries need a refresh.
     */
    private boolean refreshEntries = false;

    public ReadSDPhotosAsync(MyService myService) {
        this.myService = myService;
    }

    @Override
    protected void onPreExecute() {
        Static.logError("ReadSDPhotosAsync onPreExecute()");

    }

    @Override
    protected Boolean doInBackground(Object... objs) {
        Static.logError("ReadSDPhotosAsync doInBackground()");

        // Any exception ends the whole pass early and skips the later passes. onPostExecute still
        // runs with true.
        try {

            // Check for photo directories on SD card
            // whose entries don't exist in database.
            // 
            // Read all directories under photo media.
            ArrayList<String> arrList = DiaroState.readPhotoDirectoryOnSDCard("");

            // num of dirs
            int arrListSize = arrList.size();

            // check all dirs
            Static.logError("ReadSDPhotosAsync doInBackground() 1. size: " + arrListSize);

            for (int i = 0; i < arrListSize; i++) {
                File dir = new File(arrList.get(i));

                // The folder name is taken as the entry uid. Single quotes in it are doubled
                // before it is embedded in the quoted WHERE literal.
                String entryUID = dir.getName();

                Static.logError("ReadSDPhotosAsync doInBackground() 1. entryUID: " + entryUID);

                // check if such entry exists in db
                Cursor entryCursor = Static.getDB(myService, myService.prefs).getAllEntries("diaro_entries", "WHERE uid='" + entryUID.replace("'", "''") + "'", "LIMIT 1", null);

                // if not exist
                if (entryCursor.getCount() == 0) {
                    // Set photos as del.

                    // Read all entry's photos under photo media.
                    ArrayList<String> arrListPhotos = DiaroState.readPhotoDirectoryOnSDCard(entryUID);

                    // num of photos
                    int arrListPhotosSize = arrListPhotos.size();

                    // For a folder with no matching entry, every file's photo row is flagged
                    // deleted before the folder goes, so the rows stay in the table with that
                    // flag.
                    for (int j = 0; j < arrListPhotosSize; j++) {

                        // photo with path
                        String filePathStr = arrListPhotos.get(j);
                        // only filename
                        String filenameStr = new File(filePathStr).getName();

                        // update photo in DB as deleted
                        Static.getDB(myService, myService.prefs).updatePhotoRowOnDelete(entryUID, filenameStr);
                    }

                    // delete dir
                    Static.logError("ReadSDPhotosAsync doInBackground() 1. delete directory: " + dir.getAbsolutePath());
                    // Removes the folder together with the files still in it.
                    Static.deleteFileOrDirectory(dir);
                }
                entryCursor.close();
            }

            // //////////////////////////////////////////////////////////////////

            // Check for photo count changes ...same number or less or more

            // get all entries
            Cursor entriesCursor = Static.getDB(myService, myService.prefs).getAllEntries("diaro_entries", "", "", null);

            int entriesCount = entriesCursor.getCount();
            try {
            // Rows are read by position and advanced with moveToNext at the end of each iteration.
            for (int i = 0; i < entriesCount; i++) {
                // get photoCount from db
                int photoCountInDB = entriesCursor.getInt(entriesCursor.getColumnIndex("photoCount"));

                // get entry uid
                String entryUID = entriesCursor.getString(entriesCursor.getColumnIndex("uid"));

                // Read all entry's photos under photo media.
                ArrayList<String> arrListPhotos = DiaroState.readPhotoDirectoryOnSDCard(entryUID);

                // photo count
                int photoCount = arrListPhotos.size();

                // Every file on disk ends up with a photo row that is not flagged deleted.
                for (int j = 0; j < photoCount; j++) {

                    // photo with path
                    String filePathStr = arrListPhotos.get(j);

                    // Add photo filename extension if missing
                    if (renamePhotoAddExtension(filePathStr)) {
                        // A rename changes the name on disk, so the entry list is refreshed
                        // afterwards.
                        refreshEntries = true;
                        filePathStr += ".jpg";
                    }

                    // only filename
                    String filenameStr = new File(filePathStr).getName();

                    Static.logError("ReadSDPhotosAsync doInBackground() fileName: " + filenameStr);

                    // If photo row does't exist for this photo, create it in DB.
                    Static.getDB(myService, myService.prefs).insertPhotoRowIfNotExist(entryUID, filenameStr);

                    // Get photo row from DB
                    Cursor photosCursor = Static.getDB(myService, myService.prefs).getAllPhotos("diaro_photos", "WHERE entry_uid='" + entryUID.replace("'", "''") + "' AND " + "filename" + "='"
                            + filenameStr.replace("'", "''") + "' ", "LIMIT 1", null);

                    try {
                        // deleted is held as text, "0" or "1", and compared as a string.
                        String deleted = photosCursor.getString(photosCursor.getColumnIndex("deleted"));

                        // If photo set as deleted then mark it as not deleted
                        if (deleted.equals("1")) {
                            ContentValues cv = new ContentValues();
                            cv.put("deleted", "0");
                            Static.getDB(myService, myService.prefs).updateRows("diaro_photos", "entry_uid='" + entryUID.replace("'", "''") + "' AND " + "filename" + "='" + filenameStr.replace("'", "''") + "'",
                                    cv);
                        }
                    } finally {
                        // Closed once per file, so only one photo cursor is open at a time.
                        photosCursor.close();
                    }
                }

                // if photo count changed
                if (photoCount != photoCountInDB) {
                    // Update photo count in DB
                    ContentValues cv = new ContentValues();
                    // The count on disk wins. For example, 3 files with photoCount 2 in the DB
                    // stores 3.
                    cv.put("photoCount", photoCount);
                    Static.getDB(myService, myService.prefs).updateRow("diaro_entries", entryUID, cv);

                    // refresh entries later
                    refreshEntries = true;
                }

                // delete dir if empty
                File photoDir = new File(Static.PATH_MEDIA_PHOTO + "/" + entryUID);
                // Only an existing folder with no files is removed. Entries without a folder are
                // left alone.
                if(photoCount == 0 && photoDir.exists()) {
                    Static.deleteFileOrDirectory(photoDir);
                }
                
                entriesCursor.moveToNext();
            }

            } finally {
                entriesCursor.close();
            }

            // ////////////////////////////////////////////////////////////////////////

            // Check for deleted photos
            // (photos existing in database but not existing on SD card)

            // get all photos
            Cursor photosCursor = Static.getDB(myService, myService.prefs).getAllPhotos("diaro_photos", "", "", null);

            int photosCount = photosCursor.getCount();
            try {
            for (int i = 0; i < photosCount; i++) {
                // get photo props
                String photoEntryUID = photosCursor.getString(photosCursor.getColumnIndex("entry_uid"));
                String filenameStr = photosCursor.getString(photosCursor.getColumnIndex("filename"));
                String synced_rev = photosCursor.getString(photosCursor.getColumnIndex("synced_rev"));
                String deleted = photosCursor.getString(photosCursor.getColumnIndex("deleted"));

                // A missing file's row is removed when deleted is "0", or when it is "1" with a
                // non-empty synced_rev. A deleted row with an empty synced_rev is kept.
                File photo = new File(Static.PATH_MEDIA_PHOTO + "/" + photoEntryUID + "/" + filenameStr);

                // if not exists on SDcard
                if (!photo.exists()) {
                    // if not marked as deleted, or marked as deleted and already synced
                    if (deleted.equals("0") || (deleted.equals("1") && !(synced_rev.equals("")))) {
                        // remove photo from DB
                        Static.getDB(myService, myService.prefs).deletePhotoRow(photoEntryUID, filenameStr);
                    }
                }

                photosCursor.moveToNext();
            }

            } finally {
                photosCursor.close();
            }

        } catch (Exception e) {
            Static.logError("ReadSDPhotosAsync doInBackground() Exception: " + e);
        }

        // Always true. Failures are only logged.
        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        Static.logError("ReadSDPhotosAsync onPostExecute() result: " + result + ", refreshEntries: " + refreshEntries);

        // Broadcast only when this pass changed something shown in the entry list.
        if (refreshEntries) {
            Static.sendDiaroBroadcast(myService, "BROADCAST_RECEIVER_IN_DIARO", "DO_REFRESH_ENTRIES", null);
        }

    }

    /**
     * Add photo filename extension if missing
     */
    private boolean renamePhotoAddExtension(String photoPathWithName) {
        // Appends ".jpg" when the name has no dot at all. For example, "IMG_1" becomes
        // "IMG_1.jpg", while "a.b" is left unchanged.
        File photo = new File(photoPathWithName);

        // If photo name hasn't extension add .jpg extension
        if (photo.getName().indexOf(".") == -1) {
            photoPathWithName += ".jpg";
            File photoRenamed = new File(photoPathWithName);
            // Returns true only when the dot-less file was actually renamed.
            return photo.renameTo(photoRenamed);
        } else {
            return false;
        }

    }

}
