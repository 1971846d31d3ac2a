/*
 * Opens a content URI as an AssetFileDescriptor for the LocalUriFetcher base class, and closes it
 * again. On API 30 and up, with PlatformExtensions version 17 or higher, MediaStore URIs can go
 * through MediaStoreAccess when the useMediaStoreApis flag is set. Every other URI uses a plain
 * read-only ContentResolver open.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Build;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class AssetFileDescriptorLoader extends LocalUriFetcher {
    @Override // unnamed.LocalUriFetcher
    public final Class getDataClass() {
        return AssetFileDescriptor.class;
    }

    @Override // unnamed.LocalUriFetcher
    public final void closeDescriptor(Object assetFileDescriptor) throws IOException {
        ((AssetFileDescriptor) assetFileDescriptor).close();
    }

    /**
     * All four conditions must hold for the MediaStoreAccess route. Any one failing, such as an
     * SDK below 30, falls back to the ContentResolver call with mode "r". A null result from
     * either route is passed to Errors.raise along with the URI in the message.
     */
    @Override // unnamed.LocalUriFetcher
    public final Object openDescriptor(ContentResolver contentResolver, Uri uri) throws FileNotFoundException {
        AssetFileDescriptor descriptor;
        if (this.useMediaStoreApis && MediaStoreUris.isMediaStoreUri(uri) && Build.VERSION.SDK_INT >= 30 && PlatformExtensions.version() >= 17) {
            descriptor = MediaStoreAccess.openAssetFileDescriptor(this.contentResolver, uri);
        } else {
            descriptor = this.contentResolver.openAssetFileDescriptor(uri, "r");
        }
        if (descriptor != null) {
            return descriptor;
        }
        Errors.raise(Texts.concat("FileDescriptor is null for: ", uri));
        return null;
    }

    /**
     * queryInsideZip is passed unchanged to the LocalUriFetcher constructor.
     */
    public AssetFileDescriptorLoader(ContentResolver contentResolver, Uri uri, boolean queryInsideZip) {
        super(contentResolver, uri, queryInsideZip);
    }
}
