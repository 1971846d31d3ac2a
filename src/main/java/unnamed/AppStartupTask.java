package unnamed;

import com.valtalio.Diaro.utils.storage.AppLifetimeStorageUtils;

import java.io.File;

/**
 * Start-up chores off the main thread: the media and profile photo folders exist before anything
 * is saved into them.
 */
public final class AppStartupTask implements Runnable {
    @Override
    public final void run() {
        new File(AppLifetimeStorageUtils.getMediaPhotosDirPath()).mkdirs();
        new File(AppLifetimeStorageUtils.getProfilePhotoDirPath()).mkdirs();
    }
}
