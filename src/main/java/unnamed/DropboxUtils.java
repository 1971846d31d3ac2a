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
     * Levels of 1 or more pass; zero or negative values are reported through ArgumentChecks.fail
     * with the value in the message.
     */
    public static final void checkParallelism(int i) {
        if (i >= 1) {
            return;
        }
        ArgumentChecks.fail(MessageAppender.concat(i, "Expected positive parallelism level, but got "));
    }

    /**
     * Each credential key is removed in its own apply, then the stored sync cursor is reset.
     */
    public static void clearDropboxCredentials(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove("dropbox.token").apply();
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove("dropbox.uid").apply();
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove("dropbox.uid_v1").apply();
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove("dropbox.email").apply();
        saveDropboxCursor(null);
    }

    public static boolean fileExists(DbxClientV2 dbxClientV2, String str) throws DbxException {
        try {
            dbxClientV2.files().getMetadata(str);
            return true;
        } catch (GetMetadataErrorException e) {
            // Only a path-not-found error means absent; any other metadata error is rethrown
            // rather than read as false.
            if (e.errorValue.isPath() && e.errorValue.getPathValue().isNotFound()) {
                return false;
            }
            throw e;
        }
    }

    /**
     * Returns thirteen names in this fixed order: five single adds, then two groups of four.
     */
    public static ArrayList getFontFileNames() {
        ArrayList arrayList = new ArrayList();
        arrayList.add("36.ttf");
        arrayList.add("1.ttf");
        arrayList.add("7.ttf");
        arrayList.add("8.ttf");
        arrayList.add("14.ttf");
        ProtoFieldHelper.addAll4(arrayList, "17.ttf", "24.ttf", "25.ttf", "35.ttf");
        ProtoFieldHelper.addAll4(arrayList, "23.ttf", "18.ttf", "19.ttf", "00.ttf");
        return arrayList;
    }

    /**
     * API 34+ adds the partial-selection permission, 33 uses the split image and video
     * permissions, and older levels need READ_EXTERNAL_STORAGE.
     */
    public static String[] getMediaReadPermissions() {
        return Build.VERSION.SDK_INT >= 34 ? new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"} : Build.VERSION.SDK_INT >= 33 ? new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"} : new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
    }

    /**
     * Same tiers as getMediaReadPermissions, except that below API 29 WRITE_EXTERNAL_STORAGE is
     * requested instead of READ.
     */
    public static String[] getStoragePermissions() {
        return Build.VERSION.SDK_INT >= 34 ? new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"} : Build.VERSION.SDK_INT >= 33 ? new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"} : Build.VERSION.SDK_INT >= 29 ? new String[]{"android.permission.READ_EXTERNAL_STORAGE"} : new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
    }

    public static ArrayList listAllFolderEntries(String str) throws DbxException {
        DbxClientV2Base dbxClientV2C = DropboxClientFactory.getClient(MyApp.instance);
        ArrayList arrayList = new ArrayList();
        ListFolderResult listFolder = null;
        // The first pass calls listFolder, and later passes continue from the cursor until
        // getHasMore is false; entries accumulate across pages.
        while (listFolder == null || listFolder.getHasMore()) {
            listFolder = listFolder == null ? dbxClientV2C.files().listFolder(str) : dbxClientV2C.files().listFolderContinue(listFolder.getCursor());
            arrayList.addAll(listFolder.getEntries());
        }
        return arrayList;
    }

    /**
     * Appends to the JSON array in preferences and keeps duplicates. If the stored text is not
     * valid JSON, nothing is saved.
     */
    public static void queueDbDeletion(String str) {
        try {
            JSONArray jSONArray = new JSONArray(MyApp.instance.preferences.getString("db_deletion_queue", "[]"));
            jSONArray.put(str);
            String string = jSONArray.toString();
            MyApp.instance.preferences.edit().putString("db_deletion_queue", string).apply();
        } catch (JSONException e) {
            e.getMessage();
        }
    }

    public static void saveDropboxCursor(String str) {
        MyApp.instance.preferences.edit().putString("db_cursor_default", str).apply();
    }

    public static void saveDropboxToken(Context context) {
        // Nothing happens when no OAuth token is available.
        String oAuth2Token = Auth.getOAuth2Token();
        if (oAuth2Token != null) {
            // A token equal to the revoked one, ignoring case, is never stored, and any saved
            // token is dropped.
            if (PreferenceManager.getDefaultSharedPreferences(context).getString("dropbox.revoked_token", "").compareToIgnoreCase(oAuth2Token) == 0) {
                PreferenceManager.getDefaultSharedPreferences(context).edit().remove("dropbox.token").apply();
                return;
            }
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("dropbox.token", oAuth2Token).apply();
            new DropboxUidTask(context, context).execute(new Void[0]);
        }
    }

    public static void saveProfilePicFlag(boolean z) {
        MyApp.instance.preferences.edit().putBoolean("db_profile_pic", z).apply();
    }

    public static void setFontFromAssets(Context context, TextView textView, String str) {
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + str));
    }
}
