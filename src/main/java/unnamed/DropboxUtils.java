/*
 * Static helpers, mostly for Dropbox sync. Token and account keys live in the default
 * SharedPreferences, while the sync cursor, deletion queue and profile-picture flag live in
 * MyApp.instance.preferences. saveDropboxToken stores a newly obtained token and starts an account
 * lookup, and clearDropboxCredentials removes those keys and the cursor. Other helpers pick
 * permission lists by Android version, list and load font assets, and check a parallelism
 * argument.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.dropbox.core.DbxException;
import com.dropbox.core.android.Auth;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.DbxClientV2Base;
import com.dropbox.core.v2.files.GetMetadataErrorException;
import com.dropbox.core.v2.files.ListFolderResult;
import com.valtalio.Diaro.MyApp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class DropboxUtils {
    public static final LazySupplier hardwareBitmapsSupported = new LazySupplier(new SupplierInitializer());
    public static final String[] cameraPermissions = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Values of 1 and up pass; 0 or less goes to ArgumentChecks.fail with a message built from the
     * value.
     */
    public static final void checkParallelism(int parallelism) {
        if (parallelism >= 1) {
            return;
        }
        ArgumentChecks.fail(MessageAppender.concat(parallelism, "Expected positive parallelism level, but got "));
    }

    /**
     * Each key is removed in its own edit; the cursor is cleared through saveDropboxCursor in
     * MyApp.instance.preferences.
     */
    public static void clearDropboxCredentials(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove("dropbox.token").apply();
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove("dropbox.uid").apply();
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove("dropbox.uid_v1").apply();
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove("dropbox.email").apply();
        saveDropboxCursor(null);
    }

    /**
     * Only a path-not-found error maps to false; any other metadata error, like any other
     * DbxException, reaches the caller.
     */
    public static boolean fileExists(DbxClientV2 dbxClientV2, String path) throws DbxException {
        try {
            dbxClientV2.files().getMetadata(path);
            return true;
        } catch (GetMetadataErrorException e) {
            if (e.errorValue.isPath() && e.errorValue.getPathValue().isNotFound()) {
                return false;
            }
            throw e;
        }
    }

    /**
     * Builds a new list on each call, in a fixed order: five names added directly, then two groups
     * passed through ProtoFieldHelper.addAll4.
     */
    public static ArrayList getFontFileNames() {
        ArrayList fontFileNames = new ArrayList();
        fontFileNames.add("36.ttf");
        fontFileNames.add("1.ttf");
        fontFileNames.add("7.ttf");
        fontFileNames.add("8.ttf");
        fontFileNames.add("14.ttf");
        ProtoFieldHelper.addAll4(fontFileNames, "17.ttf", "24.ttf", "25.ttf", "35.ttf");
        ProtoFieldHelper.addAll4(fontFileNames, "23.ttf", "18.ttf", "19.ttf", "00.ttf");
        return fontFileNames;
    }

    /**
     * API 34 and up asks for images, video and user-selected visual media; API 33 asks for images
     * and video; older versions ask for READ_EXTERNAL_STORAGE.
     */
    public static String[] getMediaReadPermissions() {
        return Build.VERSION.SDK_INT >= 34 ? new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"} : Build.VERSION.SDK_INT >= 33 ? new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"} : new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
    }

    /**
     * Matches getMediaReadPermissions from API 29 up, but below 29 asks for WRITE_EXTERNAL_STORAGE
     * instead of READ_EXTERNAL_STORAGE.
     */
    public static String[] getStoragePermissions() {
        return Build.VERSION.SDK_INT >= 34 ? new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"} : Build.VERSION.SDK_INT >= 33 ? new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"} : Build.VERSION.SDK_INT >= 29 ? new String[]{"android.permission.READ_EXTERNAL_STORAGE"} : new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
    }

    public static ArrayList listAllFolderEntries(String folderPath) throws DbxException {
        DbxClientV2Base client = DropboxClientFactory.getClient(MyApp.instance);
        ArrayList entries = new ArrayList();
        ListFolderResult listFolder = null;
        // The first pass calls listFolder, and each later pass hands the last cursor to
        // listFolderContinue until getHasMore is false, so pages of 3, 3 and 1 entries return 7.
        // An exception on any page discards everything gathered so far.
        while (listFolder == null || listFolder.getHasMore()) {
            listFolder = listFolder == null ? client.files().listFolder(folderPath) : client.files().listFolderContinue(listFolder.getCursor());
            entries.addAll(listFolder.getEntries());
        }
        return entries;
    }

    public static void queueDbDeletion(String syncKey) {
        try {
            // A missing key starts from an empty array, and a key queued twice appears twice.
            JSONArray deletionQueue = new JSONArray(MyApp.instance.preferences.getString("db_deletion_queue", "[]"));
            deletionQueue.put(syncKey);
            String deletionQueueJson = deletionQueue.toString();
            MyApp.instance.preferences.edit().putString("db_deletion_queue", deletionQueueJson).apply();
        } catch (JSONException e) {
            // Unparseable stored text skips the append, leaving this key unqueued and the stored
            // value unchanged.
            e.getMessage();
        }
    }

    public static void saveDropboxCursor(String cursor) {
        MyApp.instance.preferences.edit().putString("db_cursor_default", cursor).apply();
    }

    public static void saveDropboxToken(Context context) {
        String oAuth2Token = Auth.getOAuth2Token();
        if (oAuth2Token != null) {
            // A token equal, ignoring case, to the stored revoked token is not kept: the stored
            // token is removed and no lookup starts.
            if (PreferenceManager.getDefaultSharedPreferences(context).getString("dropbox.revoked_token", "").compareToIgnoreCase(oAuth2Token) == 0) {
                PreferenceManager.getDefaultSharedPreferences(context).edit().remove("dropbox.token").apply();
                return;
            }
            // Only a new token starts an account lookup: a lookup that failed with the stored
            // token calls here again and would otherwise repeat without end.
            if (oAuth2Token.equals(DropboxClientFactory.getAccessToken(context))) {
                return;
            }
            // The token is stored before the lookup starts, so a repeat call with this token stops
            // at the check above.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("dropbox.token", oAuth2Token).apply();
            new DropboxUidTask(context, context).execute(new Void[0]);
        }
    }

    public static void saveProfilePicFlag(boolean pending) {
        MyApp.instance.preferences.edit().putBoolean("db_profile_pic", pending).apply();
    }

    public static void setFontFromAssets(Context context, TextView textView, String fontFileName) {
        // Fonts are read from the assets' fonts folder, so "7.ttf" loads fonts/7.ttf.
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + fontFileName));
    }
}
