/*
 * Sets up process-wide state when the app starts and upgrades stored data from older app versions
 * before other services are built. onCreate first loads the "diaro" preferences, a fixed-size
 * thread pool and the database manager, then runs a chain of version-gated steps; each step
 * rewrites tables, preferences or files and records its own version number, so the next check sees
 * the new value. Once the steps finish, the stored version is raised to the latest, and onCreate
 * creates billing, network, lock and notification objects, starts background tasks, ads and remote
 * config, and registers activity callbacks. The constructor publishes the static instance, which
 * onCreate itself reads, so the order of these assignments matters. onForeground,
 * onArchivedEntriesDeleted and stopSyncService are called from elsewhere and rely on fields that
 * onCreate fills.
 */
package com.valtalio.Diaro;

import android.app.Application;
import android.content.ContentValues;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Handler;

import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.valtalio.Diaro.Other.UIColor;
import com.valtalio.Diaro.entries.attachments.AttachmentsStatic;
import com.valtalio.Diaro.storage.dropbox.SyncService;
import com.valtalio.Diaro.utils.storage.AppLifetimeStorageUtils;
import com.valtalio.Diaro.utils.storage.StorageUtils;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

import unnamed.ExceptionLogger;
import unnamed.CryptoUtils;
import unnamed.SchemaUpgrade;
import unnamed.UiActionRunnable;
import unnamed.LockState;
import unnamed.DelayedSyncTask;
import unnamed.DbManager;
import unnamed.AppNotifications;
import unnamed.TimeZoneSync;
import unnamed.NetworkStateMonitor;
import unnamed.NetworkChangeReceiver;
import unnamed.ForegroundCallbacks;
import unnamed.AppStartupTask;
import unnamed.TimeToWriteListener;
import unnamed.AdsInitializationListener;
import unnamed.ContentValuesUtils;
import unnamed.AppShutdown;
import unnamed.CopyDemoImagesTask;
import unnamed.MenuOrLanguageUpdater;
import unnamed.MainThreadHandler;
import unnamed.DiaroUtils;
import unnamed.PrefsCipherConfig;
import unnamed.ChartDataHelper;
import unnamed.DiaroUtils2;
import unnamed.TableRebuilder;
import unnamed.TableRepairer;
import unnamed.DatabaseMigrationVisitor;
import unnamed.DatabaseHolder2;
import unnamed.AppUtils2;
import unnamed.AppUtils3;
import unnamed.AlbumLoaderAndSilentJobLogger;
import unnamed.AsyncTaskManager;
import unnamed.BillingPreferences;

public class MyApp extends Application {

    // Application instance.
    public static MyApp instance;

    /**
     * A no-argument Handler binds to the looper of the thread that builds the application object,
     * which Android runs on the main thread.
     */
    public final Handler mainHandler = new Handler();

    /**
     * Built during field initialization, before onCreate runs, so at that point preferences,
     * databaseManager and the other onCreate fields are still null.
     */
    public final AppShutdown lifecycleObserver = new AppShutdown(this);

    /**
     * This field and the next five are null until onCreate assigns them, so callers must not use
     * them earlier.
     */
    public AsyncTaskManager sessionManager;
    public NetworkStateMonitor networkStateMonitor;
    public DbManager databaseManager;
    /**
     * Holds the BillingPreferences object that onCreate builds after the data migrations.
     */
    public BillingPreferences analyticsManager;
    public LockState lockState;
    public AppNotifications notifications;

    /**
     * Not assigned in this class; stopSyncService reads it and does nothing while it is null.
     */
    public SyncService syncService;

    // Shared preferences.
    public SharedPreferences preferences;

    public boolean isInForeground;

    /**
     * Set to true on each call to onForeground and never cleared in this class.
     */
    public boolean anyActivityStarted;

    /**
     * Static and null until onCreate builds it, so execute called before onCreate throws a
     * NullPointerException.
     */
    public static ThreadPoolExecutor taskExecutor;

    /**
     * Hands the task to the shared pool; because the pool's queue has no bound, a task that finds
     * every thread busy waits in the queue and is not rejected.
     */
    public static void execute(Runnable task) {
        taskExecutor.execute(task);
    }

    /**
     * Sets instance before onCreate runs; onCreate reads its own fields through MyApp.instance,
     * which would fail without this assignment.
     */
    public MyApp() {
        instance = this;
    }

    @Override
    public final void onCreate() {
        // Required by the framework before the app's own setup.
        super.onCreate();

        // Assigned first because the demo-copy check and several migration steps read preferences
        // through MyApp.instance.
        this.preferences = getSharedPreferences("diaro", MODE_PRIVATE);

        // Executor
        int taskExecutorPoolSize = Runtime.getRuntime().availableProcessors();
        // An unbounded queue, so the pool never grows past its core size.
        LinkedBlockingQueue<Runnable> taskExecutorWorkQueue = new LinkedBlockingQueue<>();
        // Core and maximum size are both the processor count, so the one-second keep-alive affects
        // no thread; with 8 processors, 8 tasks run at once and a ninth waits in the queue.
        MyApp.taskExecutor = new ThreadPoolExecutor(taskExecutorPoolSize, taskExecutorPoolSize, 1L, TimeUnit.SECONDS, taskExecutorWorkQueue);

        // Demo Copy to Storage
        if (!MyApp.instance.preferences.getBoolean("_copyAssets", false)) {
            // Runs only while the "_copyAssets" flag is unset.
            CopyDemoImagesTask task = new CopyDemoImagesTask();
            // The flag is saved before the task is posted, so the copy is attempted at most once,
            // even if it later fails or the process dies partway.
            MyApp.instance.preferences.edit().putBoolean("_copyAssets", true).apply();
            // Posting defers the copy until after this message, so onCreate continues without
            // waiting for it.
            MainThreadHandler.handler.post(task);
        }

        // Created before the database so that it exists for any code the database setup calls.
        sessionManager = new AsyncTaskManager();

        // Database initialization.
        DbManager dbManager = new DbManager();
        // The cache map is set before getDatabase is called, so anything getDatabase touches
        // already has it.
        dbManager.cache = new ConcurrentHashMap<>();
        // Gives the manager its delayed sync task, built with a back-reference to the manager and
        // the argument 0.
        dbManager.scheduledSyncTask = new DelayedSyncTask(dbManager, 0);
        // Opens the database now, so the migration steps below can fetch it.
        dbManager.getDatabase();
        // Must be assigned before the migrations, which reach the database only through
        // MyApp.instance.databaseManager.
        databaseManager = dbManager;

        // Database migration.
        int latestVersion = AppUtils3.getLatestVersion();

        // A stored version of 1 or lower skips every step and jumps straight to the latest version
        // below; for example, stored 50 with latest 400 runs the steps from 58 through 354, while
        // stored 1 runs none.
        if (AppUtils3.getDbVersion() > 1 && AppUtils3.getDbVersion() < latestVersion) {

            // Each check reads the stored version again, and each step ends by saving its own
            // number, so steps run in ascending order, and a step that throws before saving its
            // number runs again on the next start.
            if (AppUtils3.getDbVersion() < 25) {
                // Schema-changing steps are wrapped in beginMigration and endMigration.
                AppUtils3.beginMigration();

                DatabaseHolder2 holder = MyApp.instance.databaseManager.getDatabase().db;

                // diaro entries
                holder.execSQL("CREATE TABLE IF NOT EXISTS diaro_entries_temp (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,uid TEXT DEFAULT '' NOT NULL,archived INTEGER DEFAULT 0 NOT NULL,date LONG DEFAULT 0 NOT NULL,title TEXT DEFAULT '' NOT NULL,text TEXT DEFAULT '' NOT NULL,folder_uid TEXT DEFAULT '' NOT NULL,location TEXT DEFAULT '' NOT NULL,location_coords TEXT DEFAULT '' NOT NULL,tags TEXT DEFAULT '' NOT NULL,primary_photo_uid TEXT DEFAULT '' NOT NULL)");
                // Renames columns on copy (entry_name to title, parent to folder_uid, gps_location
                // to location, gps_coord to location_coords), and IFNULL turns NULLs into values
                // the NOT NULL columns accept; archived and primary_photo_uid take their defaults.
                holder.execSQL("INSERT INTO diaro_entries_temp (uid, date, title, text, folder_uid, location, location_coords, tags) SELECT uid,IFNULL(date, 0),IFNULL(entry_name, ''),IFNULL(text, ''),IFNULL(parent, ''),IFNULL(gps_location, ''),IFNULL(gps_coord, ''),IFNULL(tags, '') FROM diaro_entries");
                // The old table is dropped only after its rows are copied, then the copy takes the
                // old name; the same copy, drop, rename order is used for every table rebuilt
                // below.
                holder.execSQL("DROP TABLE diaro_entries");
                holder.execSQL("ALTER TABLE diaro_entries_temp RENAME TO diaro_entries");

                // diaro folders
                holder.execSQL("CREATE TABLE IF NOT EXISTS diaro_folders_temp (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,uid TEXT DEFAULT '',archived INTEGER DEFAULT 0,title TEXT DEFAULT '',color TEXT DEFAULT '',pattern TEXT DEFAULT '',font TEXT DEFAULT '',count INTEGER DEFAULT 0)");
                // Categories become folders here: category_name maps to title and category_color
                // to color, while font and count take their defaults.
                holder.execSQL("INSERT INTO diaro_folders_temp (uid, title, color, pattern) SELECT uid,IFNULL(category_name, ''),IFNULL(category_color, ''),IFNULL(pattern, '') FROM diaro_categories");
                holder.execSQL("DROP TABLE diaro_categories");
                holder.execSQL("ALTER TABLE diaro_folders_temp RENAME TO diaro_folders");

                // diaro tags
                holder.execSQL("CREATE TABLE IF NOT EXISTS diaro_tags_temp (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,uid TEXT DEFAULT '',archived INTEGER DEFAULT 0,title TEXT DEFAULT '')");
                // Tag names move to title; archived takes its default of 0.
                holder.execSQL("INSERT INTO diaro_tags_temp (uid, title) SELECT uid,IFNULL(tag_name, '') FROM diaro_tags");
                holder.execSQL("DROP TABLE diaro_tags");
                holder.execSQL("ALTER TABLE diaro_tags_temp RENAME TO diaro_tags");

                // diaro attachments
                holder.execSQL("CREATE TABLE IF NOT EXISTS diaro_attachments_temp (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,uid TEXT DEFAULT '',archived INTEGER DEFAULT 0,entry_uid TEXT DEFAULT '',type TEXT DEFAULT '',filename TEXT DEFAULT '',size_bytes LONG DEFAULT 0,position INTEGER DEFAULT 0,reupload INTEGER DEFAULT 0,cached INTEGER DEFAULT 0)");
                // Each photo row that is not marked deleted becomes a photo attachment with a new uid.
                holder.execSQL("INSERT INTO diaro_attachments_temp (uid, entry_uid, type, filename) SELECT lower(hex(randomblob(16))),IFNULL(entry_uid, ''),'photo',IFNULL(filename, '') FROM diaro_photos WHERE IFNULL(deleted, 0)=0");
                // The new attachments table takes the final name directly; the rows come from
                // diaro_photos, which is dropped below.
                holder.execSQL("ALTER TABLE diaro_attachments_temp RENAME TO diaro_attachments");

                // remove unused
                holder.execSQL("DROP TABLE diaro_deleted");
                // Dropped only after its live rows were copied into diaro_attachments above.
                holder.execSQL("DROP TABLE diaro_photos");

                AppUtils3.endMigration();

                // Records step 25 so a later start skips the table rebuild above.
                AppUtils3.setDbVersion(25);
            }

            if (AppUtils3.getDbVersion() < 50) {
                // rewrite encrypted values
                // passcode
                String hex = MyApp.instance.preferences.getString("diaro.passcode", null);
                // Only a four-character value is rewritten; any other length, or no value, is left
                // as stored.
                if (hex != null && hex.length() == 4) {
                    try {
                        // The encrypted text replaces the plain value under the same key; if
                        // encryption throws, the exception is discarded and the old value stays.
                        String passcode = CryptoUtils.encrypt(hex, PrefsCipherConfig.instance.key);
                        MyApp.instance.preferences.edit().putString("diaro.passcode", passcode).apply();
                    } catch (Exception e) {
                        e.toString();
                    }
                }

                // pro status
                boolean proActive = false;
                try {
                    // The stored value is hex text; each two characters become one byte, so "0aff"
                    // gives two bytes, 0x0a and 0xff (which is -1 as a Java byte).
                    String proHex = MyApp.instance.preferences.getString("diaro.pro", null);
                    if (proHex != null) {
                        String key = AppUtils3.getPrefsKey();
                        byte[] data = null;
                        // With an odd length the last character is skipped (five characters give
                        // two bytes); with fewer than two characters data stays null.
                        if (proHex.length() >= 2) {
                            data = new byte[proHex.length() / 2];
                            for (int i = 0; i < data.length; i++) {
                                int index = i * 2;
                                int j = Integer.parseInt(proHex.substring(index, index + 2), 16);
                                data[i] = (byte) j;
                            }
                        }
                        // Pro is active only when the decrypted bytes read exactly "true"; any
                        // other text leaves proActive false, without clearing the preference.
                        byte[] crypt_data = DiaroUtils.aesDecrypt(data, key, true);
                        String clear_data = new String(crypt_data);
                        proActive = clear_data.equals("true");
                    }
                } catch (Exception e) {
                    e.toString();
                    // delete invalid values
                    MyApp.instance.preferences.edit().putString("diaro.pro", null).apply();
                    // Reached only when parsing or decryption throws; the stored value is cleared,
                    // pro status is reset and a running sync service is stopped.
                    AppUtils3.resetProStatus();
                    MyApp.instance.stopSyncService();
                }
                if (proActive) {
                    // Runs only when decryption succeeded and gave "true".
                    AppUtils3.activatePro();
                }

                // map short language codes to full locales
                String language = MyApp.instance.preferences.getString("diaro.locale", null);
                // Only the seven short codes below are rewritten; any other stored value,
                // including one that is already a full locale, stays as it is.
                if (language != null) {

                    String locale = null;
                    // For example, a stored "zh" becomes "zh_CN"; unmatched codes leave locale
                    // null, so nothing is written.
                    switch (language) {
                        case "bg":
                            locale = "bg_BG";
                            break;
                        case "bs":
                            locale = "bs_BA";
                            break;
                        case "gl":
                            locale = "gl_ES";
                            break;
                        case "lt":
                            locale = "lt_lt";
                            break;
                        case "lv":
                            locale = "lv_LV";
                            break;
                        case "sl":
                            locale = "sl_SI";
                            break;
                        case "zh":
                            locale = "zh_CN";
                            break;
                    }

                    // Writing only when a mapping was found keeps unmatched values unchanged.
                    if (locale != null) {
                        MyApp.instance.preferences.edit().putString("diaro.locale", locale).apply();
                    }
                }

                // Saved even when no passcode, pro value or locale was stored, so this step runs
                // once.
                AppUtils3.setDbVersion(50);
            }

            if (AppUtils3.getDbVersion() < 58) {
                String scheme_prev = null;
                String scheme_next = null;
                // change theme
                String theme_string = MyApp.instance.preferences.getString("diaro.ui_color", null);
                if (theme_string != null) {
                    // Keeps the old color code to match against the preset list.
                    scheme_prev = theme_string;

                    // The search starts at index 1, so a value matching nothing falls back to
                    // preset 0. The preference then holds the preset's colorName in place of its
                    // colorCode.
                    int position = 0;
                    // Fills DiaroState.UIColorsArrayList, which must happen before the list is
                    // read on the next line.
                    DiaroState.setUIColorsArrayList();
                    ArrayList<UIColor> colorSchemes = DiaroState.UIColorsArrayList;
                    // For example, with five presets and a stored value equal to preset 3's
                    // colorCode, position becomes 3 and preset 3's colorName is stored; a value
                    // equal to preset 0's code also ends at 0, because index 0 is never compared.
                    for (int count = 1; count < colorSchemes.size(); count++) {
                        UIColor color = colorSchemes.get(count);
                        if (color.colorCode.equals(scheme_prev)) {
                            position = count;
                            break;
                        }
                    }

                    scheme_next = colorSchemes.get(position).colorName;
                }

                // scheme_next stays null only when no theme preference was stored, and then
                // nothing is written.
                if (scheme_next != null) {
                    MyApp.instance.preferences.edit().putString("diaro.ui_color", scheme_next).apply();
                }

                AppUtils3.setDbVersion(58);
            }

            // Each column is added only if it is missing, so running this step again does not fail
            // on a duplicate column.
            if (AppUtils3.getDbVersion() < 60) {
                AppUtils3.beginMigration();

                DatabaseHolder2 holder = MyApp.instance.databaseManager.getDatabase().db;
                if (!holder.columnExists("diaro_entries", "location_uid")) {
                    holder.execSQL("ALTER TABLE diaro_entries ADD COLUMN location_uid TEXT DEFAULT '' NOT NULL");
                }
                if (!holder.columnExists("diaro_entries", "tag_count")) {
                    holder.execSQL("ALTER TABLE diaro_entries ADD COLUMN tag_count INTEGER DEFAULT 0 NOT NULL");
                }
                if (!holder.columnExists("diaro_entries", "photo_count")) {
                    holder.execSQL("ALTER TABLE diaro_entries ADD COLUMN photo_count INTEGER DEFAULT 0 NOT NULL");
                }

                // add new entry locations
                holder.execSQL("CREATE TABLE IF NOT EXISTS diaro_locations_temp (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,uid TEXT DEFAULT '' NOT NULL,title TEXT DEFAULT '' NOT NULL,address TEXT DEFAULT '' NOT NULL,lat TEXT DEFAULT '' NOT NULL,long TEXT DEFAULT '' NOT NULL,zoom INTEGER DEFAULT 0 NOT NULL)");
                // The locations table starts empty; step 61 fills it from the text location fields
                // of existing entries.
                holder.execSQL("ALTER TABLE diaro_locations_temp RENAME TO diaro_locations");
                AppUtils3.endMigration();

                AppUtils3.setDbVersion(60);
            }

            // Turns each entry's free-text location and coordinates into a row in diaro_locations
            // and links the entry to that row through location_uid.
            if (AppUtils3.getDbVersion() < 61) {
                // add new entry locations
                // entries.location
                Cursor list = MyApp.instance.databaseManager.getDatabase().query("diaro_entries", "", null);
                // Looked up once, outside the loop, and reused for every row.
                int uidIndex = list.getColumnIndex("uid");
                while (list.moveToNext()) {
                    // Entries with an empty uid are skipped, because the update below addresses
                    // entries by uid.
                    if (!StringUtils.isEmpty(list.getString(uidIndex))) {
                        String location = MyApp.instance.databaseManager.getDatabase().getValue("diaro_entries", "location", "WHERE uid=?", new String[]{list.getString(uidIndex)});
                        String gps_location = MyApp.instance.databaseManager.getDatabase().getValue("diaro_entries", "location_coords", "WHERE uid=?", new String[]{list.getString(uidIndex)});
                        String entry_uid = list.getString(uidIndex);
                        // An entry is handled when either field is non-empty; with both empty it
                        // keeps location_uid at its default.
                        if (!location.equals("") || !gps_location.equals("")) {
                            String lat = "";
                            String lng = "";
                            try {
                                // "54.6,25.3" gives lat "54.6" and lng "25.3"; with no comma,
                                // reading split[1] throws after lat is already set, so lat keeps
                                // the whole string and lng stays ""; empty coordinates leave both
                                // as "".
                                String[] split = gps_location.split(",");
                                lat = split[0];
                                lng = split[1];
                            } catch (Exception e) {
                            }

                            String[] args = {location};
                            // find location by address
                            Cursor detail = MyApp.instance.databaseManager.getDatabase().query("diaro_locations", "WHERE address=?", args);
                            detail.moveToFirst();
                            String location_uids = null;
                            // Exactly one match is reused; no match, or more than one, inserts a
                            // new row, so two entries with the same address get one row: the first
                            // inserts it and the second finds it.
                            if (detail.getCount() == 1) {
                                // reassign to existing
                                location_uids = detail.getString(detail.getColumnIndex("uid"));
                            } else {
                                // write to locations and lookup created uid
                                ContentValues values = new ContentValues();
                                // Every inserted location gets a fresh uid; title is left at its
                                // default.
                                values.put("uid", AppUtils3.generateUid());
                                values.put("address", location);
                                values.put("lat", lat);
                                values.put("long", lng);
                                // Zoom 6 is given to every location created by this step.
                                values.put("zoom", 6);
                                location_uids = MyApp.instance.databaseManager.insertRow("diaro_locations", values);
                                if (location_uids == null) {
                                    location_uids = null;
                                }
                            }

                            // The entry is linked only when a location id was found or returned by
                            // insertRow.
                            if (location_uids != null) {
                                // link entry to location
                                ContentValues vals_entry = ContentValuesUtils.of("location_uid", location_uids);
                                // Updates the entry row selected by its uid.
                                MyApp.instance.databaseManager.getDatabase().update("diaro_entries", entry_uid, vals_entry);
                            }

                            // Closed only on this branch, the only branch that opens it.
                            detail.close();
                        }
                    }
                }
                // Closed after the loop; the version is saved only after every entry has been
                // handled.
                list.close();
                AppUtils3.setDbVersion(61);
            }

            // Rebuilds all five tables with uid declared UNIQUE and a new sync_id column that
            // starts empty; columns missing from the new definitions are dropped.
            if (AppUtils3.getDbVersion() < 76) {
                AppUtils3.beginMigration();

                DatabaseHolder2 holder = MyApp.instance.databaseManager.getDatabase().db;

                // entries
                holder.execSQL("CREATE TABLE IF NOT EXISTS diaro_entries_temp (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,uid TEXT DEFAULT '' NOT NULL UNIQUE,sync_id TEXT DEFAULT '' NOT NULL,archived INTEGER DEFAULT 0 NOT NULL,date LONG DEFAULT 0 NOT NULL,title TEXT DEFAULT '' NOT NULL,text TEXT DEFAULT '' NOT NULL,folder_uid TEXT DEFAULT '' NOT NULL,location_uid TEXT DEFAULT '' NOT NULL,tags TEXT DEFAULT '' NOT NULL,tag_count INTEGER DEFAULT 0 NOT NULL,photo_count INTEGER DEFAULT 0 NOT NULL,primary_photo_uid TEXT DEFAULT '' NOT NULL);");
                // location, location_coords, tag_count and photo_count are not copied, so entries
                // keep only location_uid; two rows sharing a uid would make this INSERT fail under
                // the UNIQUE rule.
                holder.execSQL("INSERT INTO diaro_entries_temp (uid, archived, date, title, text, folder_uid, location_uid, tags, primary_photo_uid) SELECT uid, archived, date, title, text, folder_uid, location_uid, tags, primary_photo_uid FROM diaro_entries");
                holder.execSQL("DROP TABLE diaro_entries");
                holder.execSQL("ALTER TABLE diaro_entries_temp RENAME TO diaro_entries");

                // attachments
                holder.execSQL("CREATE TABLE IF NOT EXISTS diaro_attachments_temp (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,uid TEXT DEFAULT '' NOT NULL UNIQUE,sync_id TEXT DEFAULT '' NOT NULL,entry_uid TEXT DEFAULT '' NOT NULL,type TEXT DEFAULT '' NOT NULL,filename TEXT DEFAULT '' NOT NULL,size_bytes LONG DEFAULT 0 NOT NULL,position INTEGER DEFAULT 0 NOT NULL);");
                // archived, reupload and cached are dropped from attachments, while size_bytes is
                // dropped from the new table definition and left at 0.
                holder.execSQL("INSERT INTO diaro_attachments_temp (uid, entry_uid, type, filename, position) SELECT uid, entry_uid, type, filename, position FROM diaro_attachments");
                holder.execSQL("DROP TABLE diaro_attachments");
                holder.execSQL("ALTER TABLE diaro_attachments_temp RENAME TO diaro_attachments");

                // folders
                holder.execSQL("CREATE TABLE IF NOT EXISTS diaro_folders_temp (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,uid TEXT DEFAULT '' NOT NULL UNIQUE,sync_id TEXT DEFAULT '' NOT NULL,title TEXT DEFAULT '' NOT NULL,color TEXT DEFAULT '' NOT NULL,pattern TEXT DEFAULT '' NOT NULL);");
                // archived, font and count are dropped from folders.
                holder.execSQL("INSERT INTO diaro_folders_temp (uid, title, color, pattern) SELECT uid, title, color, pattern FROM diaro_folders");
                holder.execSQL("DROP TABLE diaro_folders");
                holder.execSQL("ALTER TABLE diaro_folders_temp RENAME TO diaro_folders");

                // tags
                holder.execSQL("CREATE TABLE IF NOT EXISTS diaro_tags_temp (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,uid TEXT DEFAULT '' NOT NULL UNIQUE,sync_id TEXT DEFAULT '' NOT NULL,title TEXT DEFAULT '' NOT NULL);");
                // Tags keep only uid and title; sync_id starts empty.
                holder.execSQL("INSERT INTO diaro_tags_temp (uid, title) SELECT uid, title FROM diaro_tags");
                holder.execSQL("DROP TABLE diaro_tags");
                holder.execSQL("ALTER TABLE diaro_tags_temp RENAME TO diaro_tags");

                // locations
                holder.execSQL("CREATE TABLE IF NOT EXISTS diaro_locations_temp (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,uid TEXT DEFAULT '' NOT NULL UNIQUE,sync_id TEXT DEFAULT '' NOT NULL,title TEXT DEFAULT '' NOT NULL,address TEXT DEFAULT '' NOT NULL,lat TEXT DEFAULT '' NOT NULL,long TEXT DEFAULT '' NOT NULL,zoom INTEGER DEFAULT 0 NOT NULL);");
                // The longitude column still has the name "long" here; step 110 renames it.
                holder.execSQL("INSERT INTO diaro_locations_temp (uid, title, address, lat, long, zoom) SELECT uid, title, address, lat, long, zoom FROM diaro_locations");
                holder.execSQL("DROP TABLE diaro_locations");
                holder.execSQL("ALTER TABLE diaro_locations_temp RENAME TO diaro_locations");

                AppUtils3.endMigration();

                AppUtils3.setDbVersion(76);
            }

            if (AppUtils3.getDbVersion() < 94) {
                // Each of these five preference values is rewritten by
                // ChartDataHelper.reencryptPreference under the same key.
                ChartDataHelper.reencryptPreference("diaro.signed_in_email");
                ChartDataHelper.reencryptPreference("diaro.signed_in_account_type");
                ChartDataHelper.reencryptPreference("diaro.pro");
                ChartDataHelper.reencryptPreference("diaro.forgot_email");
                ChartDataHelper.reencryptPreference("diaro.passcode");

                AppUtils3.setDbVersion(94);
            }

            if (AppUtils3.getDbVersion() < 97) {
                // A failure while moving the photos directory is discarded, and the preference
                // migrations and version save below still run.
                try {
                    // move old photos directory
                    String photos_root = DiaroUtils2.getPhotosDirectory();
                    File photosFile = new File(photos_root);

                    // When the old photos directory is absent, nothing is moved or deleted.
                    if (photosFile.exists()) {
                        // The directory is migrated first and deleted after, so its files are
                        // handed off before removal.
                        AppUtils3.migrateDirectory(DiaroUtils2.getPhotosDirectory());

                        String directory = DiaroUtils2.getPhotosDirectory();
                        File sourceDirectory = new File(directory);
                        StorageUtils.deleteFileOrDirectory(sourceDirectory);
                    }
                } catch (Exception e) {
                    e.toString();
                }

                // Runs whether or not the directory move succeeded.
                DiaroUtils2.migrateEncryptedPref("diaro.signed_in_email");
                DiaroUtils2.migrateEncryptedPref("diaro.signed_in_account_type");
                DiaroUtils2.migrateEncryptedPref("diaro.pro");
                DiaroUtils2.migrateEncryptedPref("diaro.forgot_email");
                DiaroUtils2.migrateEncryptedPref("diaro.passcode");

                AppUtils3.setDbVersion(97);
            }

            // Adds tz_offset to entries, with default "+00:00", and file_sync_id to attachments,
            // renames the locations longitude column to lng, and drops tag_count, photo_count and
            // size_bytes.
            if (AppUtils3.getDbVersion() < 110) {
                AppUtils3.beginMigration();

                DatabaseHolder2 holder = MyApp.instance.databaseManager.getDatabase().db;

                // entries
                holder.execSQL("CREATE TABLE IF NOT EXISTS diaro_entries_temp (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,uid TEXT DEFAULT '' NOT NULL UNIQUE,sync_id TEXT DEFAULT '' NOT NULL,archived INTEGER DEFAULT 0 NOT NULL,date LONG DEFAULT 0 NOT NULL,tz_offset TEXT DEFAULT '+00:00' NOT NULL,title TEXT DEFAULT '' NOT NULL,text TEXT DEFAULT '' NOT NULL,folder_uid TEXT DEFAULT '' NOT NULL,location_uid TEXT DEFAULT '' NOT NULL,tags TEXT DEFAULT '' NOT NULL,primary_photo_uid TEXT DEFAULT '' NOT NULL);");
                holder.execSQL("INSERT INTO diaro_entries_temp (uid, sync_id, archived, date, title, text, folder_uid, location_uid, tags, primary_photo_uid) SELECT uid, sync_id, archived, date, title, text, folder_uid, location_uid, tags, primary_photo_uid FROM diaro_entries");
                holder.execSQL("DROP TABLE diaro_entries");
                holder.execSQL("ALTER TABLE diaro_entries_temp RENAME TO diaro_entries");

                // diaro attachments
                holder.execSQL("CREATE TABLE IF NOT EXISTS diaro_attachments_temp (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,uid TEXT DEFAULT '' NOT NULL UNIQUE,sync_id TEXT DEFAULT '' NOT NULL,file_sync_id TEXT DEFAULT '' NOT NULL,entry_uid TEXT DEFAULT '' NOT NULL,type TEXT DEFAULT '' NOT NULL,filename TEXT DEFAULT '' NOT NULL,position INTEGER DEFAULT 0 NOT NULL);");
                holder.execSQL("INSERT INTO diaro_attachments_temp (uid, sync_id, entry_uid, type, filename, position) SELECT uid, sync_id, entry_uid, type, filename, position FROM diaro_attachments");
                holder.execSQL("DROP TABLE diaro_attachments");
                holder.execSQL("ALTER TABLE diaro_attachments_temp RENAME TO diaro_attachments");

                // locations
                holder.execSQL("CREATE TABLE IF NOT EXISTS diaro_locations_temp (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,uid TEXT DEFAULT '' NOT NULL UNIQUE,sync_id TEXT DEFAULT '' NOT NULL,title TEXT DEFAULT '' NOT NULL,address TEXT DEFAULT '' NOT NULL,lat TEXT DEFAULT '' NOT NULL,lng TEXT DEFAULT '' NOT NULL,zoom INTEGER DEFAULT 0 NOT NULL);");

                // old tables still name the longitude column "long"
                String locations_lng = !holder.columnExists("diaro_locations", "long") ? "lng" : "long";

                // For example, a table with a "long" column copies it into lng; a table that
                // already has lng copies lng into lng.
                holder.execSQL("INSERT INTO diaro_locations_temp (uid, sync_id, title, address, lat, lng, zoom) SELECT uid, sync_id, title, address, lat, "
                        + locations_lng + ", zoom FROM diaro_locations");
                holder.execSQL("DROP TABLE diaro_locations");
                holder.execSQL("ALTER TABLE diaro_locations_temp RENAME TO diaro_locations");

                AppUtils3.endMigration();

                AppUtils3.setDbVersion(110);
            }

            // Moves the media and profile-photo folders from the app's old external data path to
            // the paths AppLifetimeStorageUtils gives, and deletes the old tmp folder.
            if (AppUtils3.getDbVersion() < 111) {

                try {
                    // media directory
                    String media_root = (StorageUtils.getDefaultExternalStorage() + "/Android/data/com.valtalio.Diaro")
                            .concat("/media");
                    File mediaFile = new File(media_root);
                    // Each folder is moved only if it exists, so a device without the old layout
                    // does nothing here.
                    if (mediaFile.exists()) {
                        String directory = AppLifetimeStorageUtils.getMediaDirPath();
                        AppUtils3.moveDirectory(mediaFile, new File(directory));
                    }

                    // profile photo directory
                    String profiles_root = (StorageUtils.getDefaultExternalStorage() + "/Android/data/com.valtalio.Diaro")
                            .concat("/profile");
                    File profileFile = new File(profiles_root);
                    if (profileFile.exists()) {
                        String directory = AppLifetimeStorageUtils.getProfilePhotoDirPath();
                        AppUtils3.moveDirectory(profileFile, new File(directory));
                    }

                    // tmp directory
                    String cache_root = (StorageUtils.getDefaultExternalStorage() + "/Android/data/com.valtalio.Diaro")
                            .concat("/tmp");
                    File cacheFile = new File(cache_root);
                    // The old temporary folder is deleted outright rather than moved.
                    if (cacheFile.exists()) {
                        StorageUtils.deleteFileOrDirectory(cacheFile);
                    }
                } catch (Exception e) {
                    // A file error is logged and the step goes on; the preference change and
                    // version save below still happen.
                    ExceptionLogger.log(e);
                }

                // shift the stored calendar range end back by one
                long current = MyApp.instance.preferences.getLong("diaro.active_calendar_range_to", 0L);
                // A value of 0, or no stored value, is left unchanged; 1500000000000 becomes
                // 1499999999999.
                if (current > 0L) {
                    long next = current - 1L;
                    MyApp.instance.preferences.edit().putLong("diaro.active_calendar_range_to", next).apply();
                }

                AppUtils3.setDbVersion(111);
            }

            // TableRebuilder rebuilds each of the five tables in turn inside one migration
            // bracket.
            if (AppUtils3.getDbVersion() < 118) {
                AppUtils3.beginMigration();

                TableRebuilder rebuilder = new TableRebuilder();
                rebuilder.db = MyApp.instance.databaseManager.getDatabase().db;

                rebuilder.rebuild("diaro_entries");
                rebuilder.rebuild("diaro_attachments");
                rebuilder.rebuild("diaro_folders");
                rebuilder.rebuild("diaro_tags");
                rebuilder.rebuild("diaro_locations");

                AppUtils3.endMigration();
                AppUtils3.setDbVersion(118);
            }

            // Fills tz_offset for each entry from its own date; an entry with a date of 0 or less
            // keeps the default "+00:00".
            if (AppUtils3.getDbVersion() < 119) {
                // time offset
                Cursor c = MyApp.instance.databaseManager.getDatabase().query("diaro_entries", new String[]{"uid", "date"}, null, "");
                int cIdx_uid = c.getColumnIndex("uid");
                int cIdx_date = c.getColumnIndex("date");
                while (c.moveToNext()) {
                    long timestamp = c.getLong(cIdx_date);
                    // Only positive timestamps are converted; the update addresses the entry by
                    // uid.
                    if (timestamp > 0L) {
                        ContentValues values = new ContentValues();
                        values.put("tz_offset", AppUtils2.getTimeZoneOffsetString(timestamp));
                        MyApp.instance.databaseManager.getDatabase().update("diaro_entries", c.getString(cIdx_uid), values);
                    }
                }
                // The cursor is closed before the version is saved.
                c.close();

                AppUtils3.setDbVersion(119);
            }

            // Adds a synced flag to all five tables, plus file_synced to attachments, which starts
            // at 0.
            if (AppUtils3.getDbVersion() < 120) {
                AppUtils3.beginMigration();

                DatabaseHolder2 holder = MyApp.instance.databaseManager.getDatabase().db;

                // entries
                holder.execSQL("CREATE TABLE IF NOT EXISTS diaro_entries_temp (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,uid TEXT DEFAULT '' NOT NULL UNIQUE,sync_id TEXT DEFAULT '' NOT NULL,synced INTEGER DEFAULT 0 NOT NULL,archived INTEGER DEFAULT 0 NOT NULL,date LONG DEFAULT 0 NOT NULL,tz_offset TEXT DEFAULT '+00:00' NOT NULL,title TEXT DEFAULT '' NOT NULL,text TEXT DEFAULT '' NOT NULL,folder_uid TEXT DEFAULT '' NOT NULL,location_uid TEXT DEFAULT '' NOT NULL,tags TEXT DEFAULT '' NOT NULL,primary_photo_uid TEXT DEFAULT '' NOT NULL);");
                // The SELECT reads synced and tz_offset from the current table, so both columns
                // must already exist when this step runs.
                holder.execSQL("INSERT INTO diaro_entries_temp (uid, sync_id, synced, archived, date, tz_offset, title, text, folder_uid, location_uid, tags, primary_photo_uid) SELECT uid, sync_id, synced, archived, date, tz_offset, title, text, folder_uid, location_uid, tags, primary_photo_uid FROM diaro_entries");
                holder.execSQL("DROP TABLE diaro_entries");
                holder.execSQL("ALTER TABLE diaro_entries_temp RENAME TO diaro_entries");

                // diaro attachments
                holder.execSQL("CREATE TABLE IF NOT EXISTS diaro_attachments_temp (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,uid TEXT DEFAULT '' NOT NULL UNIQUE,sync_id TEXT DEFAULT '' NOT NULL,synced INTEGER DEFAULT 0 NOT NULL,file_sync_id TEXT DEFAULT '' NOT NULL,file_synced INTEGER DEFAULT 0 NOT NULL,entry_uid TEXT DEFAULT '' NOT NULL,type TEXT DEFAULT '' NOT NULL,filename TEXT DEFAULT '' NOT NULL,position INTEGER DEFAULT 0 NOT NULL);");
                // file_synced is not copied; every attachment starts with file_synced 0.
                holder.execSQL("INSERT INTO diaro_attachments_temp (uid, sync_id, synced, file_sync_id, entry_uid, type, filename, position) SELECT uid, sync_id, synced, file_sync_id, entry_uid, type, filename, position FROM diaro_attachments");
                holder.execSQL("DROP TABLE diaro_attachments");
                holder.execSQL("ALTER TABLE diaro_attachments_temp RENAME TO diaro_attachments");

                // folders
                holder.execSQL("CREATE TABLE IF NOT EXISTS diaro_folders_temp (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,uid TEXT DEFAULT '' NOT NULL UNIQUE,sync_id TEXT DEFAULT '' NOT NULL,synced INTEGER DEFAULT 0 NOT NULL,title TEXT DEFAULT '' NOT NULL,color TEXT DEFAULT '' NOT NULL,pattern TEXT DEFAULT '' NOT NULL);");
                holder.execSQL("INSERT INTO diaro_folders_temp (uid, sync_id, synced, title, color, pattern) SELECT uid, sync_id, synced, title, color, pattern FROM diaro_folders");
                holder.execSQL("DROP TABLE diaro_folders");
                holder.execSQL("ALTER TABLE diaro_folders_temp RENAME TO diaro_folders");

                // tags
                holder.execSQL("CREATE TABLE IF NOT EXISTS diaro_tags_temp (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,uid TEXT DEFAULT '' NOT NULL UNIQUE,synced INTEGER DEFAULT 0 NOT NULL,sync_id TEXT DEFAULT '' NOT NULL,title TEXT DEFAULT '' NOT NULL);");
                // The tags table lists synced before sync_id, but the INSERT names its columns, so
                // the order does not matter.
                holder.execSQL("INSERT INTO diaro_tags_temp (uid, sync_id, synced, title) SELECT uid, sync_id, synced, title FROM diaro_tags");
                holder.execSQL("DROP TABLE diaro_tags");
                holder.execSQL("ALTER TABLE diaro_tags_temp RENAME TO diaro_tags");

                // locations
                holder.execSQL("CREATE TABLE IF NOT EXISTS diaro_locations_temp (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,uid TEXT DEFAULT '' NOT NULL UNIQUE,sync_id TEXT DEFAULT '' NOT NULL,synced INTEGER DEFAULT 0 NOT NULL,title TEXT DEFAULT '' NOT NULL,address TEXT DEFAULT '' NOT NULL,lat TEXT DEFAULT '' NOT NULL,lng TEXT DEFAULT '' NOT NULL,zoom INTEGER DEFAULT 0 NOT NULL);");
                holder.execSQL("INSERT INTO diaro_locations_temp (uid, sync_id, synced, title, address, lat, lng, zoom) SELECT uid, sync_id, synced, title, address, lat, lng, zoom FROM diaro_locations");
                holder.execSQL("DROP TABLE diaro_locations");
                holder.execSQL("ALTER TABLE diaro_locations_temp RENAME TO diaro_locations");

                AppUtils3.endMigration();

                // Saved after all five rebuilds, so a failure in any of them repeats the whole
                // step on the next start.
                AppUtils3.setDbVersion(120);
            }

            // TableRepairer handles each of the five tables, then three columns the later code
            // needs are added if they are still missing.
            if (AppUtils3.getDbVersion() < 189) {
                AppUtils3.beginMigration();

                TableRepairer repairer = new TableRepairer();
                DatabaseHolder2 holder = MyApp.instance.databaseManager.getDatabase().db;
                repairer.db = holder;

                repairer.repair("diaro_entries");
                repairer.repair("diaro_attachments");
                repairer.repair("diaro_folders");
                repairer.repair("diaro_tags");
                repairer.repair("diaro_locations");

                // Each check lets the step run on tables that already have the column without a
                // duplicate-column error.
                if (!holder.columnExists("diaro_entries", "tz_offset")) {
                    holder.execSQL("ALTER TABLE diaro_entries ADD COLUMN tz_offset TEXT DEFAULT '+00:00' NOT NULL");
                }

                if (!holder.columnExists("diaro_locations", "lng")) {
                    holder.execSQL("ALTER TABLE diaro_locations ADD COLUMN lng TEXT DEFAULT '' NOT NULL");
                }

                if (!holder.columnExists("diaro_attachments", "file_sync_id")) {
                    holder.execSQL("ALTER TABLE diaro_attachments ADD COLUMN file_sync_id TEXT DEFAULT '' NOT NULL");
                }

                AppUtils3.endMigration();

                AppUtils3.setDbVersion(189);
            }

            // Recomputes offsets for entries still holding "+00:00"; an entry whose real offset is
            // +00:00 is recomputed to the same value.
            if (AppUtils3.getDbVersion() < 190) {
                // recompute offsets still holding the default value
                String[] selection = new String[]{"+00:00"};
                // The "+00:00" argument binds to the ? in the WHERE clause.
                Cursor c = MyApp.instance.databaseManager.getDatabase().query("diaro_entries", new String[]{"uid", "date"}, selection, "WHERE tz_offset=?");

                int cIdx_uid = c.getColumnIndex("uid");
                int cIdx_date = c.getColumnIndex("date");
                while (c.moveToNext()) {
                    long timestamp = c.getLong(cIdx_date);
                    // Entries with a date of 0 or less keep the default offset.
                    if (timestamp > 0L) {
                        ContentValues values = new ContentValues();
                        values.put("tz_offset", AppUtils2.getTimeZoneOffsetString(timestamp));
                        MyApp.instance.databaseManager.getDatabase().update("diaro_entries", c.getString(cIdx_uid), values);
                    }
                }
                c.close();

                AppUtils3.setDbVersion(190);
            }

            if (AppUtils3.getDbVersion() < 209) {
                // syncDateConverter carries the date format in its target field and applies it to
                // the sync dates of the five tables below.
                TimeToWriteListener syncDateConverter = new TimeToWriteListener();
                Locale locale = Locale.US;
                // The pattern is the one Date.toString() prints. Parsing uses US English, the
                // locale in which Date.toString() prints day and month names.
                syncDateConverter.target = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", locale);

                // Tables are converted in the order listed; attachments come last.
                syncDateConverter.convertSyncDates("diaro_entries");
                syncDateConverter.convertSyncDates("diaro_folders");
                syncDateConverter.convertSyncDates("diaro_tags");
                syncDateConverter.convertSyncDates("diaro_locations");
                syncDateConverter.convertSyncDates("diaro_attachments");

                // With "" bound to ?, the query returns only attachments whose file_sync_id is not
                // empty.
                String[] selection = new String[]{""};
                Cursor c = MyApp.instance.databaseManager.getDatabase()
                        .query("diaro_attachments", new String[]{"uid", "file_sync_id"}, selection, "WHERE file_sync_id!=?");

                int uidIndex = c.getColumnIndex("uid");
                int syncIdIndex = c.getColumnIndex("file_sync_id");
                while (c.moveToNext()) {
                    // A second emptiness check that also skips null values the query could return.
                    if (StringUtils.isNotEmpty(c.getString(syncIdIndex))) {
                        ContentValues values = new ContentValues();
                        try {
                            // target is cast back to SimpleDateFormat to parse; the text becomes
                            // epoch milliseconds, which replace the old text in file_sync_id.
                            long timestamp = ((SimpleDateFormat) syncDateConverter.target).parse(c.getString(syncIdIndex)).getTime();
                            values.put("file_sync_id", Long.valueOf(timestamp));
                            // A value that fails to parse is skipped and keeps its old text, and
                            // the step still saves its version.
                            MyApp.instance.databaseManager.getDatabase().update("diaro_attachments", c.getString(uidIndex), values);
                        } catch (ParseException e) {
                        }
                    }
                }
                c.close();

                AppUtils3.setDbVersion(209);
            }

            if (AppUtils3.getDbVersion() < 225) {
                // IF EXISTS lets this run on databases that never had the index.
                MyApp.instance.databaseManager.getDatabase().db.execSQL("DROP INDEX IF EXISTS diaro_entries_archived_idx");

                AppUtils3.setDbVersion(225);
            }

            // Adds weather and mood columns to entries if they are missing; weather_temperature is
            // REAL and may be NULL, while the others are NOT NULL with defaults.
            if (AppUtils3.getDbVersion() < 251) {
                AppUtils3.beginMigration();

                DatabaseHolder2 holder = MyApp.instance.databaseManager.getDatabase().db;

                if (!holder.columnExists("diaro_entries", "weather_temperature")) {
                    holder.execSQL("ALTER TABLE diaro_entries ADD COLUMN weather_temperature REAL");
                }

                if (!holder.columnExists("diaro_entries", "weather_icon")) {
                    holder.execSQL("ALTER TABLE diaro_entries ADD COLUMN weather_icon TEXT DEFAULT '' NOT NULL");
                }

                if (!holder.columnExists("diaro_entries", "weather_description")) {
                    holder.execSQL("ALTER TABLE diaro_entries ADD COLUMN weather_description TEXT DEFAULT '' NOT NULL");
                }

                if (!holder.columnExists("diaro_entries", "mood")) {
                    holder.execSQL("ALTER TABLE diaro_entries ADD COLUMN mood INTEGER DEFAULT 0 NOT NULL");
                }

                AppUtils3.endMigration();

                AppUtils3.setDbVersion(251);
            }

            if (AppUtils3.getDbVersion() < 335) {
                AppUtils3.beginMigration();

                // SchemaUpgrade works on the raw database handle set in its db field.
                SchemaUpgrade schemaUpgrade = new SchemaUpgrade();
                schemaUpgrade.db = MyApp.instance.databaseManager.getDatabase().db;

                try {
                    // Any exception from run is discarded and version 335 is still saved, so this
                    // step is not attempted again on a later start.
                    schemaUpgrade.run();
                } catch (Exception e) {
                }

                AppUtils3.endMigration();

                AppUtils3.setDbVersion(335);
            }

            if (AppUtils3.getDbVersion() < 354) {
                AppUtils3.beginMigration();

                // moodsMigration works on the raw database handle set in its target field.
                DatabaseMigrationVisitor moodsMigration = new DatabaseMigrationVisitor();
                moodsMigration.target = MyApp.instance.databaseManager.getDatabase().db;

                try {
                    // As in the step above, an exception is discarded and version 354 is saved
                    // anyway.
                    moodsMigration.createMoodsTable();
                } catch (Exception e) {
                }

                AppUtils3.endMigration();

                AppUtils3.setDbVersion(354);
            }
        }

        // After migration update version.
        if (AppUtils3.getDbVersion() < latestVersion) {
            // Covers stored versions of 1 or lower and versions above the last step; for example,
            // stored 354 with latest 360 is raised to 360 without running any step.
            AppUtils3.setDbVersion(latestVersion);
        }

        BillingPreferences billingPreferences = new BillingPreferences();
        // The flag is cleared before init runs, then the object is published as analyticsManager.
        billingPreferences.initialized = false;
        billingPreferences.init();
        analyticsManager = billingPreferences;

        // Created here; onForeground later attaches its connectivity receiver.
        networkStateMonitor = new NetworkStateMonitor();

        // The static AsyncTask.execute runs tasks one at a time on AsyncTask's default serial
        // executor, so this task, the time-zone task and AppStartupTask run in that order on a
        // background thread.
        AsyncTask.execute(new MenuOrLanguageUpdater(this, 1));

        AsyncTask.execute(new TimeZoneSync());

        // The Album library is set up with this app's loader before any screen opens an album.
        Album.initialize(AlbumConfig.newBuilder(this)
                .setAlbumLoader(new AlbumLoaderAndSilentJobLogger())
                .build());

        // Delete temporary files in cache directory.
        try {
            // Deleting and then recreating the cache directory empties it on each start; a failure
            // is discarded and startup continues.
            AppLifetimeStorageUtils.deleteCacheDirectory();
            AppLifetimeStorageUtils.createCacheDirectory();
        } catch (Exception e) {
            e.toString();
        }

        LockState lockState = new LockState();
        // Lock starts enabled; its runnable is a UiActionRunnable built with the lock state and
        // the argument 2.
        lockState.enabled = true;
        lockState.runnable = new UiActionRunnable(lockState, 2);
        this.lockState = lockState;

        notifications = new AppNotifications();

        AsyncTask.execute(new AppStartupTask());

        // Starts the Google Mobile Ads SDK; the listener is called once the SDK finishes
        // initializing.
        MobileAds.initialize(this, new AdsInitializationListener());

        // Firebase Remote Config
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // 86400 seconds is 24 hours, the shortest interval between remote config fetches.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(86400L)
                .build();
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        // Both calls are asynchronous; no fetch is started here, so values come from the XML
        // defaults until a fetch happens elsewhere.
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        // Delete attachments of entries that no longer exist, once.
        SharedPreferences defaultPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // This flag lives in the default preferences, a different file from the "diaro"
        // preferences used above.
        boolean deleted = defaultPref.getBoolean("deleteAttachmentsOfNotExistingEntries", false);
        if (!deleted) {
            AttachmentsStatic.deleteAttachmentsOfNotExistingEntries();
            // The flag is written only after the cleanup call returns, so if that call throws, the
            // cleanup is tried again on the next start.
            defaultPref.edit().putBoolean("deleteAttachmentsOfNotExistingEntries", true).apply();
        }

        // Registered last, after every field that onForeground and the other callbacks use has
        // been assigned.
        registerActivityLifecycleCallbacks(new ForegroundCallbacks());
    }

    /**
     * The app came to the foreground: sync may run (a sync asked for meanwhile starts now) and
     * network changes are followed until lifecycleObserver runs.
     */
    public final void onForeground() {
        anyActivityStarted = true;
        // A new receiver is made and registered on every call, bound to networkStateMonitor.
        networkStateMonitor.listener = new NetworkChangeReceiver(networkStateMonitor);
        registerReceiver(networkStateMonitor.listener, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // A sync requested while the app was in the background starts now, once the app is in the
        // foreground.
        if (SyncService.syncPending) {
            SyncService.startSyncService();
        }
    }

    public final void onArchivedEntriesDeleted() {
        // Tells the database manager that stored data changed after archived entries were deleted.
        databaseManager.notifyDataChanged();
    }

    public final void stopSyncService() {
        // Reads the field once into a local, so the null check and the stopSelf call see the same
        // object.
        SyncService syncService = this.syncService;
        if (syncService != null) {
            syncService.stopSelf();
        }
    }
}
