package com.valtalio.Diaro.utils.storage;

import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.Other.Static;

import java.io.File;

/**
 * Folders that live as long as the app is installed: media and profile photo under the app's
 * files folder, temporary files under its cache folder.
 */
public final class AppLifetimeStorageUtils {
    public static String getAppFilesDirPath() {
        return MyApp.instance.getFilesDir().getPath();
    }

    public static String getMediaDirPath() {
        return getAppFilesDirPath() + "/media";
    }

    public static String getMediaPhotosDirPath() {
        return getMediaDirPath() + "/photos";
    }

    public static String getProfilePhotoDirPath() {
        return getAppFilesDirPath() + "/profile";
    }

    public static String getProfilePhotoFilePath() {
        return getProfilePhotoDirPath() + "/profile.jpg";
    }

    public static String getCacheDirPath() {
        return MyApp.instance.getCacheDir().getPath() + "/tmp";
    }

    public static String getCacheRestoreDirPath() {
        return getCacheDirPath() + "/restore";
    }

    public static String getCacheRestoreMediaDirPath() {
        return getCacheRestoreDirPath() + "/media";
    }

    // Older backups keep their photos in "photos" at the top of the backup.
    public static String getDeprecatedCacheRestoreMediaPhotosDirPath() {
        return getCacheRestoreDirPath() + "/photos";
    }

    public static void deleteCacheDirectory() {
        Static.deleteFileOrDirectory(new File(getCacheDirPath()));
    }

    public static void createCacheDirectory() {
        new File(getCacheDirPath()).mkdirs();
    }
}
