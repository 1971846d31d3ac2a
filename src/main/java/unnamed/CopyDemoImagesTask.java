/*
 * Copies three bundled demo JPEG assets into the media photos directory, creating that directory
 * first when it is missing.
 */
package unnamed;

import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.utils.storage.AppLifetimeStorageUtils;
import com.valtalio.Diaro.utils.storage.StorageUtils;

import java.io.File;

public final class CopyDemoImagesTask implements Runnable {
    @Override
    public final void run() {
        File file = new File(AppLifetimeStorageUtils.getMediaPhotosDirPath());
        // The directory has to exist before copyAsset writes into it; mkdirs also creates any
        // missing parent directories.
        if (!file.exists()) {
            file.mkdirs();
        }
        // Each asset keeps its own name under the photos directory, so entry_demo_image1.jpg ends
        // up at the photos path plus /entry_demo_image1.jpg.
        StorageUtils.copyAsset(MyApp.instance.getApplicationContext(), "entry_demo_image1.jpg", AppLifetimeStorageUtils.getMediaPhotosDirPath() + "/entry_demo_image1.jpg");
        StorageUtils.copyAsset(MyApp.instance.getApplicationContext(), "entry_demo_image2.jpg", AppLifetimeStorageUtils.getMediaPhotosDirPath() + "/entry_demo_image2.jpg");
        StorageUtils.copyAsset(MyApp.instance.getApplicationContext(), "entry_demo_image3.jpg", AppLifetimeStorageUtils.getMediaPhotosDirPath() + "/entry_demo_image3.jpg");
    }
}
