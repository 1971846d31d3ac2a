/*
 * Downloads the Dropbox file /profile/profile.jpg in the background into a ".part" file beside the
 * profile photo path, then renames it onto that path. The task's result is whether the rename
 * succeeded.
 */
package unnamed;

import android.os.AsyncTask;

import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.utils.storage.AppLifetimeStorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Downloads the profile photo from Dropbox ("/profile/profile.jpg") into the profile photo file.
 */
public final class ProfilePhotoTask extends AsyncTask<Void, Void, Boolean> {

    @Override
    protected Boolean doInBackground(Void... voids) {
        File file = new File(AppLifetimeStorageUtils.getProfilePhotoFilePath());
        // The download goes to a sibling file first, so a failed download leaves the current photo
        // file as it was; the catch deletes the partial file and returns false.
        File part = new File(file.getPath() + ".part");
        try {
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(part)) {
                DropboxClientFactory.getClient(MyApp.instance).files().download("/profile/profile.jpg").download(out);
            }
            return part.renameTo(file);
        } catch (Exception e) {
            e.toString();
            part.delete();
            return false;
        }
    }
}
