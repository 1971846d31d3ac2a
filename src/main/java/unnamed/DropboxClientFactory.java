package unnamed;

import android.content.Context;

import androidx.preference.PreferenceManager;

import com.dropbox.core.DbxException;
import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.http.HttpRequestor;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.DeletedMetadata;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.ListFolderContinueErrorException;
import com.dropbox.core.v2.files.ListFolderResult;
import com.dropbox.core.v2.files.Metadata;
import com.valtalio.Diaro.server.DropboxServer;
import com.valtalio.Diaro.MyApp;

import java.util.List;

/**
 * The Dropbox clients of the app, built from the token saved under "dropbox.token" in the default
 * preferences, and the change listing the sync starts from.
 */
public final class DropboxClientFactory {
    /** How the SDK reaches the Dropbox server: the server stand-in of this machine. */
    public static HttpRequestor requestor = new DropboxServer();
    public static String accessToken;
    public static DbxClientV2 client;
    public static DbxClientV2 longpollClient;

    public static String getAccessToken(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("dropbox.token", null);
    }

    public static boolean isConnected(Context context) {
        String token = getAccessToken(context);
        return token != null && !token.isEmpty();
    }

    public static DbxRequestConfig requestConfig() {
        return DbxRequestConfig.newBuilder("Diaro").withHttpRequestor(requestor).build();
    }

    /** A new client on each call. */
    public static DbxClientV2 createClient(Context context) {
        return new DbxClientV2(requestConfig(), getAccessToken(context));
    }

    /** The shared client, built again when the token changed. */
    public static synchronized DbxClientV2 getClient(Context context) {
        String token = getAccessToken(context);
        if (client == null || accessToken == null || !accessToken.equals(token)) {
            accessToken = token;
            client = createClient(context);
        }
        return client;
    }

    /**
     * Lists what changed on Dropbox since the cursor saved under "db_cursor_default" (everything
     * when there is none, or when Dropbox asks for a reset) and saves the new cursor.
     */
    public static void fetchChanges(List changedFiles, List deletedFiles) throws DbxException {
        DbxClientV2 dbx = getClient(MyApp.instance);
        String cursor = MyApp.instance.preferences.getString("db_cursor_default", null);
        ListFolderResult result = null;
        while (result == null || result.getHasMore()) {
            if (cursor == null) {
                result = dbx.files().listFolderBuilder("").withRecursive(true).start();
            } else {
                try {
                    result = dbx.files().listFolderContinue(cursor);
                } catch (ListFolderContinueErrorException e) {
                    if (!e.errorValue.isReset()) throw e;
                    cursor = null;
                    continue;
                }
            }
            for (Metadata metadata : result.getEntries()) {
                if (metadata instanceof FileMetadata) {
                    changedFiles.add(metadata);
                } else if (metadata instanceof DeletedMetadata) {
                    deletedFiles.add(metadata);
                }
            }
            cursor = result.getCursor();
        }
        DropboxUtils.saveDropboxCursor(cursor);
    }
}
