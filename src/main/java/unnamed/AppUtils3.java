package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.signature.ObjectKey;

import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.Other.GenerationOfUID;
import com.valtalio.Diaro.Other.Static;
import com.valtalio.Diaro.R;
import com.valtalio.Diaro.utils.storage.AppLifetimeStorageUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * App-wide helpers of the newer code: the database version store, migration bracket, pro status,
 * uids, toasts and broadcasts. The pro status, uids, toasts, broadcasts and file moves hand on to
 * the program's Static and GenerationOfUID.
 */
public abstract class AppUtils3 {
    // The version that the last migration step in MyApp leads to.
    public static final int LATEST_DB_VERSION = 354;

    public static int getLatestVersion() {
        return LATEST_DB_VERSION;
    }

    /**
     * 0 until a version is stored: a fresh install runs no migration step.
     */
    public static int getDbVersion() {
        return MyApp.instance.preferences.getInt("diaro.db_version", 0);
    }

    public static void setDbVersion(int version) {
        MyApp.instance.preferences.edit().putInt("diaro.db_version", version).commit();
    }

    /**
     * A step's schema changes run in one transaction: a step that stops partway leaves the tables
     * as they were.
     */
    public static void beginMigration() {
        MyApp.instance.databaseManager.getDatabase().db.database.beginTransaction();
    }

    public static void endMigration() {
        MyApp.instance.databaseManager.getDatabase().db.database.setTransactionSuccessful();
        MyApp.instance.databaseManager.getDatabase().db.database.endTransaction();
    }

    /**
     * The key that older versions encrypted preferences with: the device's id.
     */
    public static String getPrefsKey() {
        return Settings.Secure.getString(MyApp.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void activatePro() {
        Static.turnOnProVersion(MyApp.instance, MyApp.instance.preferences);
    }

    public static void resetProStatus() {
        Static.turnOffProVersion(MyApp.instance, MyApp.instance.preferences);
    }

    public static boolean isPro() {
        return Static.isProVersion(MyApp.instance, MyApp.instance.preferences);
    }

    public static void checkConnection() throws Exception {
        if (!MyApp.instance.networkStateMonitor.isConnected()) {
            throw new Exception(MyApp.instance.getString(R.string.error_internet_connection));
        }
    }

    public static void onProfilePhotoDeleted() {
        sendBroadcast("BR_IN_MAIN", "DO_UPDATE_PROFILE_PHOTO", null);
    }

    public static boolean isSyncEnabled() {
        return MyApp.instance.preferences.getBoolean("diaro.sync_automatically", true);
    }

    public static String generateUid() {
        return new GenerationOfUID(MyApp.instance).generateUID(String.valueOf(System.nanoTime()));
    }

    /**
     * Moves the photos of an older version's folder into the media photos folder.
     */
    public static void migrateDirectory(String path) throws IOException {
        moveDirectory(new File(path), new File(AppLifetimeStorageUtils.getMediaPhotosDirPath()));
    }

    /**
     * Merges src into dst (files of the same name are replaced), then deletes src.
     */
    public static void moveDirectory(File src, File dst) throws IOException {
        Static.copyFileOrDirectory(src, dst);
        Static.deleteFileOrDirectory(src);
    }

    public static void copyDirectory(File src, File dst) throws IOException {
        Static.copyFileOrDirectory(src, dst);
    }

    /**
     * Runs the task with no parameters (null, as an empty array made here would be an Object[]
     * that a task typed AsyncTask<Void, ...> cannot take).
     */
    public static void executeAsyncTask(AsyncTask task) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Object[]) null);
    }

    public static void sendBroadcast(String action, String doWhat, ArrayList<String> params) {
        Static.sendDiaroBroadcast(MyApp.instance, action, doWhat, params);
    }

    public static void showToast(String text) {
        Static.showToast(MyApp.instance, text, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String text) {
        Static.showToast(MyApp.instance, text, Toast.LENGTH_LONG);
    }

    /**
     * The calendar shows day and month names, so it is drawn again in the new language.
     */
    public static void onLocaleChanged() {
        sendBroadcast("BR_IN_MAIN", "DO_RECREATE_CALENDAR", null);
    }

    public static void logMessage(String message) {
        Log.d("Diaro", String.valueOf(message));
    }

    /** Focuses view and shows the soft keyboard for it. */
    public static void showKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Glide's cache key of an image file: it changes when the file is written again. */
    public static Key fileSignature(File file) {
        return new ObjectKey(file.getPath() + "@" + file.lastModified());
    }
}
