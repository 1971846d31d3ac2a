/*
 * Factory that builds a loader, always a new UriModelLoader backed by this factory, and also
 * builds per-Uri fetchers that open data through the stored ContentResolver with the stored cache
 * flag.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

import androidx.annotation.NonNull;

public final class UriModelLoaderFactory implements UriFetcherFactory, ModelDecoderFactory {
    @Override
    @NonNull
    public final DataFetcher buildFetcher(@NonNull Uri uri) {
        return new AssetFileDescriptorLoader(resolver, uri, cacheEnabled);
    }

    @Override
    @NonNull
    public final ModelLoader buildLoader(@NonNull ResourceOptions multiFactory) {
        return new UriModelLoader(this);
    }

    @NonNull
    public final ContentResolver resolver;

    public final boolean cacheEnabled;

    public UriModelLoaderFactory(@NonNull ContentResolver resolver, boolean cacheEnabled) {
        this.resolver = resolver;
        this.cacheEnabled = cacheEnabled;
    }
}
