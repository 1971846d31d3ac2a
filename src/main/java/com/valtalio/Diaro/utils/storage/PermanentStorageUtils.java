package com.valtalio.Diaro.utils.storage;

import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.Other.Static;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.io.IOUtils;

/**
 * Backups kept beyond the app's lifetime: the program's backup folder on external storage, or a
 * file the user picked (a content URI).
 */
public final class PermanentStorageUtils {
    public static String getDiaroBackupDirPath() {
        return Static.PATH_SD_BACKUP;
    }

    /**
     * The storage access framework is used from Android 10, where apps no longer write to shared
     * folders.
     */
    public static boolean shouldUseSaf() {
        return android.os.Build.VERSION.SDK_INT >= 29;
    }

    public static String getBackupFilename(Uri uri) {
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = MyApp.instance.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            }
        }
        return new File(uri.getPath()).getName();
    }

    public static InputStream getBackupFileInputStream(Uri uri) throws IOException {
        return MyApp.instance.getContentResolver().openInputStream(uri);
    }

    public static void copyBackupFileToCache(String uri, File destination) throws IOException {
        try (InputStream in = getBackupFileInputStream(Uri.parse(uri)); OutputStream out = new FileOutputStream(destination)) {
            IOUtils.copy(in, out);
        }
    }
}
