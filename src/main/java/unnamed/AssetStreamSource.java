/*
 * Opens an asset path from an AssetManager as an InputStream and closes it again, filling in
 * AssetOpener's open, close and data-class steps.
 */
package unnamed;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public final class AssetStreamSource extends AssetOpener {
    public AssetStreamSource(AssetManager assetManager, String str) {
        super(assetManager, str);
    }

    @Override // unnamed.AssetOpener
    public final Class getDataClass() {
        // Reports InputStream as the type that openResource produces.
        return InputStream.class;
    }

    @Override // unnamed.AssetOpener
    public final void closeResource(Object obj) throws IOException {
        ((InputStream) obj).close();
    }

    @Override // unnamed.AssetOpener
    public final Object openResource(AssetManager assetManager, String str) throws IOException {
        return assetManager.open(str);
    }
}
