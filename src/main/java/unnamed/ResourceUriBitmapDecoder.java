/*
 * Decodes android.resource URIs into bitmaps in two steps. handles accepts a model only by its URI
 * scheme. decode then asks the drawable loader for the resource and, when one is found, converts
 * the drawable to a bitmap at the requested width and height through the shared bitmap store.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public final class ResourceUriBitmapDecoder implements ModelDecoder {
    public final ResourceDrawableLoader drawableLoader;
    public final BitmapStore bitmapStore;

    public ResourceUriBitmapDecoder(ResourceDrawableLoader drawableLoader, BitmapStore bitmapStore) {
        this.drawableLoader = drawableLoader;
        this.bitmapStore = bitmapStore;
    }

    @Override
    public final boolean handles(Object model, DecodeOptions options) {
        // Only the scheme is compared; a null scheme yields false, and a model that is not a Uri
        // fails the cast.
        return "android.resource".equals(((Uri) model).getScheme());
    }

    @Override
    public final DecodedResource decode(Object model, int width, int height, DecodeOptions options) {
        Uri uri = (Uri) model;
        DecodedResource resource = this.drawableLoader.load(uri, options);
        // When the loader produces nothing, decode returns null instead of a bitmap result.
        if (resource == null) {
            return null;
        }
        Drawable drawable = (Drawable) ((DrawableHolder) resource).get();
        return DrawableBitmapConverter.convert(this.bitmapStore, drawable, width, height);
    }
}
