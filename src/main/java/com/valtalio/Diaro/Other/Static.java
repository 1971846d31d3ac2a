/*
 * Static helpers that the other classes call directly: a shared DBAdapter reopened when needed,
 * logging tagged with the caller, broadcasts that carry a BROADCAST_DO command with string params,
 * notifications, and purchase flags stored as string prefs. It also copies, moves and deletes
 * files under the external Diaro folder, AES-encrypts .diaro files and builds the SQL filters of
 * the entry list. Shared state is the cached DBAdapter with its context and the cached
 * DiaroDevice; getDB is synchronized, the device cache is not. Flag changes are broadcast to the
 * entry list so it can refresh.
 */
package com.valtalio.Diaro.Other;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.valtalio.Diaro.Database.DBAdapter;
import com.valtalio.Diaro.Diaro;
import com.valtalio.Diaro.EntryInfo;
import com.valtalio.Diaro.Tags.TagInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Shared helpers of the app: database access, logging, broadcasts, notifications, pro flags,
 * paths, files, the .diaro file encryption, formatting and the filtering SQL.
 */
public class Static {

    private static final String TAG = "Diaro";

    /**
     * Read once when the class loads; showNotification uses it to pick the channel setup and the
     * PendingIntent flags.
     */
    public static final int androidApiVersion = Build.VERSION.SDK_INT;

    // Folders. None of them ends with '/': callers add "/" + name themselves.
    public static final String PATH_DIARO_APP = Environment.getExternalStorageDirectory().getPath() + "/Diaro";
    public static final String PATH_MEDIA = PATH_DIARO_APP + "/media";
    // Photos of one entry are in PATH_MEDIA_PHOTO/<entryUID>/ (as /Sync/media/photos on Dropbox).
    public static final String PATH_MEDIA_PHOTO = PATH_MEDIA + "/photos";
    public static final String PATH_TEMP = PATH_DIARO_APP + "/temp";
    public static final String PATH_TEMP_SYNC_BACKUP = PATH_TEMP + "/sync_backup";
    public static final String PATH_SD_BACKUP = PATH_DIARO_APP + "/backup";

    // Preference keys of the purchase flags (same names as ActivitySettings.PREFERENCE_*).
    private static final String PREF_PRO = "diaro.pro";
    /**
     * Each purchase flag is stored as the string "true" when on and removed when off; isFlagOn
     * reads it.
     */
    private static final String PREF_ADS_REMOVED = "diaro.ads_removed";
    /**
     * Holds System.currentTimeMillis() of the last store check, written as a decimal string.
     */
    private static final String PREF_LAST_CHECK = "diaro.last_check";
    // Purchases are checked with the store again after this time.
    private static final long RESTORE_INTERVAL = 24L * 60 * 60 * 1000;

    // Passphrase of the .diaro file format (an app-level constant, the same on every device).
    private static final String FILE_PASSPHRASE = "com.valtalio.Diaro.sync-file-key.v1";

    /**
     * The cached adapter and the application context it was built for; getDB always replaces the
     * two together.
     */
    private static DBAdapter db;
    private static Context dbContext;
    /**
     * Built on the first getMyDevice call and reused afterwards; its sync date is overwritten on
     * every call.
     */
    private static DiaroDevice myDevice;

    // ---------------------------------------------------------------- Database

    /**
     * One adapter for the whole app, opened on first use (and again when it was closed or the
     * application changed).
     */
    public static synchronized DBAdapter getDB(Context ctx, SharedPreferences prefs) {
        // The cached adapter is tied to the application context, which outlives single activities;
        // ctx itself is used only when it has no application context.
        Context appContext = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        // A new adapter is built when none exists, when the application context differs, or when
        // its database is null or closed. The old adapter is just dropped, not closed here.
        if (db == null || dbContext != appContext || db.mydb == null || !db.mydb.isOpen()) {
            dbContext = appContext;
            db = new DBAdapter(appContext, prefs);
        }
        return db;
    }

    // ---------------------------------------------------------------- Logging

    public static boolean isDebug() {
        return false;
    }

    /** Logs the message with the calling class and method. */
    public static void logError(String msg) {
        // Frame 0 is logError itself and frame 1 its caller, so a line reads like
        // "DiaroState.onResume() show lock screen".
        StackTraceElement[] st = new Throwable().getStackTrace();
        String where = "";
        if (st.length > 1) {
            // Only the text after the last dot is kept, so a nested class keeps its $ part, as in
            // "Static$tagsComparator".
            String cls = st[1].getClassName();
            where = cls.substring(cls.lastIndexOf('.') + 1) + "." + st[1].getMethodName() + "() ";
        }
        Log.e(TAG, where + msg);
    }

    // ---------------------------------------------------------------- Messages / UI

    public static void sendDiaroBroadcast(Context ctx, String action, String doWhat, ArrayList<String> params) {
        // Receivers registered for action pick the command from BROADCAST_DO and its arguments
        // from BROADCAST_PARAMS, as DiaroState's receiver does for DO_UPDATE_PROGRESS.
        Intent intent = new Intent(action);
        intent.putExtra("BROADCAST_DO", doWhat);
        intent.putStringArrayListExtra("BROADCAST_PARAMS", params);
        ctx.sendBroadcast(intent);
    }

    public static void showToast(Context ctx, String text, int duration) {
        Toast.makeText(ctx, text, duration).show();
    }

    /**
     * Posts a notification that opens Diaro. Id 0 is the persistent icon (autoCancel false: it
     * stays until cancelled), id 1 the time-to-write reminder (autoCancel true: with sound).
     */
    public static void showNotification(Context ctx, CharSequence text, boolean autoCancel, int id) {
        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        CharSequence title = ctx.getApplicationInfo().loadLabel(ctx.getPackageManager());
        // Id 0 and id 1 get separate channels, so the persistent icon can use low importance while
        // reminders use default importance.
        String channelId = id == 0 ? "diaro_persistent" : "diaro_reminder";

        Notification.Builder builder;
        // Notification channels exist from API 26 on. Creating a channel whose id already exists
        // is allowed, so the channel can be set up on every call.
        if (androidApiVersion >= 26) {
            NotificationChannel channel = new NotificationChannel(channelId, title,
                    id == 0 ? NotificationManager.IMPORTANCE_LOW : NotificationManager.IMPORTANCE_DEFAULT);
            nm.createNotificationChannel(channel);
            builder = new Notification.Builder(ctx, channelId);
        } else {
            builder = new Notification.Builder(ctx);
        }

        Intent intent = new Intent(ctx, Diaro.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_UPDATE_CURRENT reuses the PendingIntent for the same request code and replaces its
        // extras. Newer Android versions require an explicit mutability flag, hence FLAG_IMMUTABLE
        // from API 23 on.
        int piFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (androidApiVersion >= 23) {
            piFlags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // The notification id is also the request code, so ids 0 and 1 get separate
        // PendingIntents.
        PendingIntent pendingIntent = PendingIntent.getActivity(ctx, id, intent, piFlags);

        int icon = ctx.getApplicationInfo().icon;
        // A system icon is used when the application info has no icon.
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(autoCancel)
                .setOngoing(!autoCancel);
        // Only notifications with autoCancel get the default sound, vibration and lights; the
        // ongoing icon stays silent.
        if (autoCancel) {
            builder.setDefaults(Notification.DEFAULT_ALL);
        }
        nm.notify(id, builder.build());
    }

    public static int getPixels(int dp, Context ctx) {
        // Rounds to the nearest pixel: 5 dp at density 1.5 is 7.5, plus 0.5 gives 8.
        return (int) (dp * ctx.getResources().getDisplayMetrics().density + 0.5f);
    }

    // ---------------------------------------------------------------- Pro version / store

    private static boolean isFlagOn(SharedPreferences prefs, String key) {
        // Anything but the exact string "true", including a missing key, counts as off.
        return "true".equals(prefs.getString(key, null));
    }

    private static void setFlag(Context ctx, SharedPreferences prefs, String key, boolean on) {
        if (on) {
            // commit writes synchronously, so the new value is stored before the broadcast below
            // goes out.
            prefs.edit().putString(key, "true").commit();
        } else {
            prefs.edit().remove(key).commit();
        }
        // the entry list shows the new state: its sync button and banners
        ArrayList<String> params = new ArrayList<String>();
        params.add("PARAM_SHOW_HIDE_BANNERS");
        // Sent to the entry list's receiver action with PARAM_SHOW_HIDE_BANNERS as its one
        // parameter.
        sendDiaroBroadcast(ctx, "BROADCAST_RECEIVER_IN_DIARO", "DO_UPDATE_SYNC_STATUS", params);
    }

    /** Pro is on only after the purchase path turned it on. */
    public static boolean isProVersion(Context ctx, SharedPreferences prefs) {
        return isFlagOn(prefs, PREF_PRO);
    }

    public static void turnOnProVersion(Context ctx, SharedPreferences prefs) {
        setFlag(ctx, prefs, PREF_PRO, true);
    }

    public static void turnOffProVersion(Context ctx, SharedPreferences prefs) {
        setFlag(ctx, prefs, PREF_PRO, false);
    }

    public static boolean isAdsFreeVersion(Context ctx, SharedPreferences prefs) {
        return isFlagOn(prefs, PREF_ADS_REMOVED);
    }

    public static void turnOnAdsFreeVersion(Context ctx, SharedPreferences prefs) {
        setFlag(ctx, prefs, PREF_ADS_REMOVED, true);
    }

    public static void turnOffAdsFreeVersion(Context ctx, SharedPreferences prefs) {
        setFlag(ctx, prefs, PREF_ADS_REMOVED, false);
    }

    /**
     * True when purchases were never checked (diaro.last_check is null; the buy button resets it)
     * or the last check is older than a day.
     */
    public static boolean needToRestorePurchases(Context ctx, SharedPreferences prefs) {
        String lastCheck = prefs.getString(PREF_LAST_CHECK, null);
        if (lastCheck == null) {
            return true;
        }
        try {
            // A negative diff means the stored time lies ahead of the clock, which also forces a
            // check. For example, a check 25 hours ago gives a diff of 90,000,000 ms, which
            // exceeds 86,400,000, so this returns true.
            long diff = System.currentTimeMillis() - Long.parseLong(lastCheck);
            return diff < 0 || diff > RESTORE_INTERVAL;
        } catch (NumberFormatException e) {
            // A stored value that is not a number is treated like no check at all.
            return true;
        }
    }

    public static void updateLastCheckPref(Context ctx, SharedPreferences prefs) {
        // Stored as a string, which needToRestorePurchases parses back with Long.parseLong.
        prefs.edit().putString(PREF_LAST_CHECK, String.valueOf(System.currentTimeMillis())).commit();
    }

    /** This build is for Google Play. */
    public static boolean isForAmazon(Context ctx) {
        return false;
    }

    public static void openDiaroInGooglePlay(Context ctx) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ctx.getPackageName()));
        // NEW_TASK lets this start an activity from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            ctx.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + ctx.getPackageName()));
            ctx.startActivity(intent);
        }
    }

    // ---------------------------------------------------------------- App / device

    public static String getAppVersionName(Context ctx) {
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // Returns "" instead of throwing when the package info can't be read.
            return "";
        }
    }

    public static DiaroDevice getMyDevice(Context ctx) {
        if (myDevice == null) {
            myDevice = new DiaroDevice(ctx);
        }
        // The sync date is the time of asking (the device exports while it syncs).
        myDevice.deviceSyncDate = System.currentTimeMillis();
        return myDevice;
    }

    public static String md5(String s) {
        try {
            // Hashes the UTF-8 bytes and writes each byte as two lowercase hex digits, giving 32
            // characters; b & 0xff maps a byte of -1 to 255, which prints as "ff".
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // MD5 and UTF-8 are guaranteed by the Java platform, so any failure is rethrown
            // unchecked.
            throw new RuntimeException(e);
        }
    }

    // ---------------------------------------------------------------- Files

    /** Deletes a file, or a folder with everything in it. */
    public static void deleteFileOrDirectory(File file) {
        // Null or missing input does nothing.
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            // Children are deleted first, because File.delete only removes empty folders.
            // listFiles returns null on an I/O error; the folder's own delete then fails and its
            // false result is ignored.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFileOrDirectory(child);
                }
            }
        }
        file.delete();
    }

    public static void copyFileOrDirectory(File src, File dst) throws IOException {
        // Copies recursively into dst. Files with the same name are overwritten; files present
        // only in dst are kept.
        if (src.isDirectory()) {
            dst.mkdirs();
            String[] children = src.list();
            if (children != null) {
                for (String child : children) {
                    copyFileOrDirectory(new File(src, child), new File(dst, child));
                }
            }
        } else {
            // Parent folders are created first, so a single file can be copied to a new path.
            if (dst.getParentFile() != null) {
                dst.getParentFile().mkdirs();
            }
            // The nested try/finally closes out before in, and it closes in even when opening out
            // throws.
            InputStream in = new FileInputStream(src);
            try {
                OutputStream out = new FileOutputStream(dst);
                try {
                    copyStream(in, out);
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
        }
    }

    public static void moveFileOrDirectory(File src, File dst) throws IOException {
        if (dst.getParentFile() != null) {
            dst.getParentFile().mkdirs();
        }
        // An existing dst is deleted first so the rename can succeed; its old contents are gone
        // even if the move then fails.
        if (dst.exists()) {
            deleteFileOrDirectory(dst);
        }
        // renameTo fails across file systems, for example; the data is then copied and the source
        // deleted.
        if (!src.renameTo(dst)) {
            copyFileOrDirectory(src, dst);
            deleteFileOrDirectory(src);
        }
    }

    /** Old exports named an entry's photo folder by the entry's id; it is now named by its UID. */
    public static void renameOldDirectoryFromIDtoUID(String id, String uid) {
        File oldDir = new File(PATH_MEDIA_PHOTO + "/" + id);
        // Nothing happens unless a folder named by the id exists.
        if (!oldDir.isDirectory()) {
            return;
        }
        File newDir = new File(PATH_MEDIA_PHOTO + "/" + uid);
        try {
            // When a folder named by the UID already exists, the two are merged by copying
            // (same-named files are overwritten), because moveFileOrDirectory would delete that
            // folder first.
            if (newDir.exists()) {
                copyFileOrDirectory(oldDir, newDir);
                deleteFileOrDirectory(oldDir);
            } else {
                moveFileOrDirectory(oldDir, newDir);
            }
        } catch (IOException e) {
            // Errors are only logged; the old folder may remain, partly copied.
            logError("error: " + e);
        }
    }

    /** The text after the last '.' of the name, as written ("" when there is none). */
    public static String getFileExtension(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // "a/photo.JPG" gives "JPG", "archive.tar.gz" gives "gz", and ".hidden" gives "hidden".
        return dot >= 0 ? name.substring(dot + 1) : "";
    }

    public static String readableFileSize(long size) {
        if (size <= 0) {
            return "0 B";
        }
        String[] units = new String[] {"B", "KB", "MB", "GB", "TB"};
        // group is the power of 1024 at or below size, capped at TB. 1536 gives about 1.06, so
        // group 1 and "1.5 KB"; 1023 gives group 0 and "1,023 B".
        int group = Math.min((int) (Math.log10(size) / Math.log10(1024)), units.length - 1);
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, group)) + " " + units[group];
    }

    private static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
    }

    // ---------------------------------------------------------------- .diaro encryption

    // Format: 16 random bytes (the IV), then the AES/CBC/PKCS5 cipher text of the source file.
    // The key is the SHA-256 of FILE_PASSPHRASE.
    private static SecretKeySpec getFileKey() throws Exception {
        // Every device derives the same 32-byte key from the constant, so a file encrypted on one
        // device decrypts on another; a 32-byte key means AES-256.
        byte[] key = MessageDigest.getInstance("SHA-256").digest(FILE_PASSPHRASE.getBytes("UTF-8"));
        return new SecretKeySpec(key, "AES");
    }

    public static void encryptFile(File src, File dst) throws Exception {
        byte[] iv = new byte[16];
        // Each file gets a fresh random IV, written in the clear as its first 16 bytes, where
        // decryptFile reads it back.
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, getFileKey(), new IvParameterSpec(iv));
        InputStream in = new FileInputStream(src);
        try {
            FileOutputStream fos = new FileOutputStream(dst);
            try {
                fos.write(iv);
                OutputStream out = new CipherOutputStream(fos, cipher);
                try {
                    copyStream(in, out);
                } finally {
                    // Closing the CipherOutputStream writes the final padded block and also closes
                    // fos; the later fos.close has no further effect.
                    out.close();
                }
            } finally {
                fos.close();
            }
        } finally {
            in.close();
        }
    }

    public static void decryptFile(File src, File dst) throws Exception {
        InputStream fis = new FileInputStream(src);
        try {
            byte[] iv = new byte[16];
            int read = 0;
            // read may return fewer bytes than asked for, so the loop runs until all 16 IV bytes
            // are in; a file shorter than 16 bytes is rejected.
            while (read < iv.length) {
                int n = fis.read(iv, read, iv.length - read);
                if (n < 0) {
                    throw new IOException("Not an encrypted file: " + src);
                }
                read += n;
            }
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, getFileKey(), new IvParameterSpec(iv));
            // doFinal is done by hand so a wrong key or a damaged file throws here.
            OutputStream out = new FileOutputStream(dst);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = fis.read(buf)) != -1) {
                    // update may return null while it holds back a partial block.
                    byte[] part = cipher.update(buf, 0, n);
                    if (part != null) {
                        out.write(part);
                    }
                }
                // doFinal strips the PKCS5 padding and throws, for example a BadPaddingException,
                // when the key or the data is wrong; dst then keeps the part already written.
                out.write(cipher.doFinal());
            } finally {
                out.close();
            }
        } finally {
            fis.close();
        }
    }

    // ---------------------------------------------------------------- Formatting

    public static String getDigitWithFrontZero(int digit) {
        // Only 0 to 9 are padded: 7 gives "07", 12 gives "12", -3 gives "-3".
        return digit < 10 && digit >= 0 ? "0" + digit : String.valueOf(digit);
    }

    public static String getFormattedDateByTime(long time, String pattern) {
        // Locale.getDefault follows the language chosen in settings, because DiaroState.setLocale
        // sets the default.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String getFormattedTime(Calendar cal, String timeFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(timeFormat, Locale.getDefault());
        // The formatter uses the calendar's own time zone, so the shown hour matches the
        // calendar's fields, not the device zone.
        sdf.setTimeZone(cal.getTimeZone());
        return sdf.format(cal.getTime());
    }

    /**
     * An empty list gives ""; a null item appears as "null".
     */
    public static String join(ArrayList<String> list, String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(list.get(i));
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- Entries

    /**
     * Logs the entry in diaro_deleted (for sync), deletes its row, marks its photos deleted in
     * diaro_photos and removes its photo folder.
     */
    public static void deleteEntry(Context ctx, SharedPreferences prefs, String uid) {
        DBAdapter dbAdapter = getDB(ctx, prefs);
        dbAdapter.insertToDeletedTable(DBAdapter.DB_PREFIX + DBAdapter.TABLE_DELETED, uid, ctx);
        dbAdapter.deleteRowByUID(DBAdapter.DB_PREFIX + DBAdapter.TABLE_ENTRIES, uid);

        // The photo rows are updated from this folder listing, so the listing has to happen before
        // the folder is removed below.
        File photoDir = new File(PATH_MEDIA_PHOTO + "/" + uid);
        File[] photos = photoDir.listFiles();
        if (photos != null) {
            for (File photo : photos) {
                // Subfolders are skipped; only plain files map to photo rows, by entry UID and
                // file name.
                if (photo.isFile()) {
                    dbAdapter.updatePhotoRowOnDelete(uid, photo.getName());
                }
            }
        }
        deleteFileOrDirectory(photoDir);
    }

    /**
     * Appends the filters to baseSql (which already has its WHERE, entries table alias "de").
     * categoryUID "" = all categories, "0" = no category (parent '0'); searchText is looked for
     * in the title, text and location; an entry shows when it has any of tagUIDs (stored as
     * ",uid1,uid2,").
     */
    public static SqlPair getFilteringSql(String baseSql, String categoryUID, String searchText,
                                          ArrayList<String> tagUIDs) {
        StringBuilder sql = new StringBuilder(baseSql);
        ArrayList<String> args = new ArrayList<String>();

        // Both null and "" mean no category filter; "0" is an ordinary value that selects entries
        // whose parent is '0'.
        if (categoryUID != null && !categoryUID.equals("")) {
            sql.append(" AND de.").append(DBAdapter.KEY_ENTRY_PARENT).append("=?");
            args.add(categoryUID);
        }

        if (searchText != null && !searchText.trim().equals("")) {
            // The pattern goes in as a ? argument, not into the SQL text; any % or _ the user
            // types still acts as a LIKE wildcard.
            String like = "%" + searchText.trim() + "%";
            sql.append(" AND (de.").append(DBAdapter.KEY_ENTRY_NAME).append(" LIKE ? OR de.")
                    .append(DBAdapter.KEY_ENTRY_TEXT).append(" LIKE ? OR de.")
                    .append(DBAdapter.KEY_ENTRY_GPS_LOCATION).append(" LIKE ?)");
            // There is one argument per placeholder, in the order they appear, so the same pattern
            // is added three times.
            args.add(like);
            args.add(like);
            args.add(like);
        }

        if (tagUIDs != null && tagUIDs.size() > 0) {
            // Tags are ORed: for tags A and B the clause becomes AND (de.<tags column> LIKE
            // '%,A,%' OR de.<tags column> LIKE '%,B,%'). The commas on both sides stop uid 1 from
            // matching 12.
            sql.append(" AND (");
            for (int i = 0; i < tagUIDs.size(); i++) {
                if (i > 0) {
                    sql.append(" OR ");
                }
                sql.append("de.").append(DBAdapter.KEY_ENTRY_TAGS).append(" LIKE ?");
                args.add("%," + tagUIDs.get(i) + ",%");
            }
            sql.append(")");
        }

        // The args array always has one value per ? appended above.
        return new SqlPair(sql.toString(), args.toArray(new String[args.size()]));
    }

    // ---------------------------------------------------------------- Comparators

    /** Newest entry first; entries with the same date by UID descending (as the list query). */
    public static class entriesComparator implements Comparator<EntryInfo> {
        public int compare(EntryInfo a, EntryInfo b) {
            return compareEntries(a.timeStamp, a.entryUID, b.timeStamp, b.entryUID);
        }
    }

    public static class entriesParcelsComparator implements Comparator<EntryParcel> {
        public int compare(EntryParcel a, EntryParcel b) {
            return compareEntries(a.timeStamp, a.entryUID, b.timeStamp, b.entryUID);
        }
    }

    /**
     * The larger timestamp sorts first, and ties compare the UIDs in reverse; String.valueOf turns
     * a null UID into "null" instead of throwing.
     */
    private static int compareEntries(long timeA, String uidA, long timeB, String uidB) {
        if (timeA != timeB) {
            // Compared with > rather than by subtraction, which could overflow when a long
            // difference is cast to int.
            return timeA > timeB ? -1 : 1;
        }
        return String.valueOf(uidB).compareTo(String.valueOf(uidA));
    }

    /** "yyyyMM" strings, newest month first. */
    public static class monthYearUpdateComparator implements Comparator<String> {
        public int compare(String a, String b) {
            // Reverse natural order; with fixed-width "yyyyMM" strings, a later month sorts first.
            return b.compareTo(a);
        }
    }

    /** Tags by name, ignoring case. */
    public static class tagsComparator implements Comparator<TagInfo> {
        public int compare(TagInfo a, TagInfo b) {
            // String.valueOf keeps a null name from throwing; it sorts as the text "null".
            return String.valueOf(a.tagName).compareToIgnoreCase(String.valueOf(b.tagName));
        }
    }
}
