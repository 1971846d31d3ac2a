/*
 * Opens a content Uri as a ParcelFileDescriptor for the UriDataFetcher base, which holds the
 * resolver, the Uri and the preferMediaStore flag. loadData chooses between a MediaStoreApi open
 * and the resolver's ordinary read-mode open and returns the descriptor inside the result.
 * closeData closes that descriptor.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class ParcelFileDescriptorOpener extends UriDataFetcher {
    @Override
    public final Class getDataClass() {
        return ParcelFileDescriptor.class;
    }

    @Override
    public final void closeData(Object obj) throws IOException {
        ((ParcelFileDescriptor) obj).close();
    }

    @Override
    public final Object loadData(ContentResolver contentResolver, Uri uri) throws FileNotFoundException {
        boolean z = this.preferMediaStore;
        ContentResolver resolver = this.contentResolver;
        AssetFileDescriptor assetFileDescriptor;
        // All four conditions must hold for the MediaStoreApi path. For example, preferMediaStore
        // set on API 29, or a non-media Uri on API 33, still uses the plain "r" open.
        if (z && DiaroUtils.isMediaUri(uri) && Build.VERSION.SDK_INT >= 30 && SdkExtensionVersions.getVersionR() >= 17) {
            assetFileDescriptor = MediaStoreApi.openAssetFileDescriptor(resolver, uri);
        } else {
            assetFileDescriptor = resolver.openAssetFileDescriptor(uri, "r");
        }
        // A null AssetFileDescriptor is reported through Failures.fileNotFound, with a message
        // naming the Uri.
        if (assetFileDescriptor != null) {
            return assetFileDescriptor.getParcelFileDescriptor();
        }
        Failures.fileNotFound(StringConcat.join("FileDescriptor is null for: ", uri));
        return null;
    }

    public ParcelFileDescriptorOpener(ContentResolver contentResolver, Uri uri, boolean z) {
        super(contentResolver, uri, z);
    }
}
