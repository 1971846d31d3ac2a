/*
 * Model loader with two modes chosen by the constructor: given a Context it builds thumbnail loads
 * for media Uris, and given another ModelLoader it wraps each URL in a UrlModel and delegates.
 * buildLoadData and handles both switch on the same kind, so the stored object is cast to Context
 * in mode 0 and to ModelLoader in mode 1.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.net.URL;

public final class UriOrUrlModelLoader implements ModelLoader {
    public final int kind;
    /**
     * Holds either the application Context or the wrapped loader, depending on kind.
     */
    public final Object context;

    public UriOrUrlModelLoader(ModelLoader modelLoader) {
        this.kind = 1;
        this.context = modelLoader;
    }

    @Override
    public final LoadData buildLoadData(Object model, int width, int height, DecodeOptions decodeOptions) {
        int type = this.kind;
        Object obj = this.context;
        switch (type) {
            case 0:
                Uri uri = (Uri)model;
                Context context = (Context) obj;
                // Returns null, meaning no thumbnail load, when either dimension is
                // Integer.MIN_VALUE or the size exceeds 512 by 384; a 256x256 request proceeds,
                // while a 600x300 request returns null.
                return width == Integer.MIN_VALUE || height == Integer.MIN_VALUE || width > 512 || height > 384 ? null : new LoadData(new ModelKey(uri), ThumbnailFetcher.create(context, uri, new ThumbnailCursorProvider(context.getContentResolver())));
            default:
                URL url = (URL)model;
                return ((ModelLoader) obj).buildLoadData(new UrlModel(url), width, height, decodeOptions);
        }
    }

    @Override
    public final boolean handles(Object model) {
        switch (this.kind) {
            case 0:
                Uri uri = (Uri)model;
                // Accepts media Uris, except those with a path segment exactly equal to video.
                return DiaroUtils.isMediaUri(uri) && !uri.getPathSegments().contains("video");
            default:
                URL url = (URL)model;
                // Every URL is accepted here.
                return true;
        }
    }

    public UriOrUrlModelLoader(Context context) {
        this.kind = 0;
        // Stores the application context, so the context passed in is not itself kept.
        this.context = context.getApplicationContext();
    }
}
