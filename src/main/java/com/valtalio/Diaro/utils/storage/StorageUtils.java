/*
 * File helpers: the external storage root, deletion through Static's helper, and copying a bundled
 * asset to a path.
 */
package com.valtalio.Diaro.utils.storage;

import android.content.Context;
import android.os.Environment;

import com.valtalio.Diaro.Other.Static;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.io.IOUtils;

public final class StorageUtils {
    /**
     * The root of the primary shared storage, as a path string.
     */
    public static String getDefaultExternalStorage() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    public static void deleteFileOrDirectory(File file) {
        Static.deleteFileOrDirectory(file);
    }

    /**
     * Copies an asset to destPath. A failed copy is logged and leaves no partial file behind.
     */
    public static void copyAsset(Context context, String assetName, String destPath) {
        File dest = new File(destPath);
        // Both streams are closed before the catch runs, so the half-written file can be deleted
        // there. Any exception is caught, not only I/O ones, and the method never throws.
        try (InputStream in = context.getAssets().open(assetName); OutputStream out = new FileOutputStream(dest)) {
            IOUtils.copy(in, out);
        } catch (Exception e) {
            Static.logError("copyAsset " + assetName + ": " + e);
            dest.delete();
        }
    }
}
