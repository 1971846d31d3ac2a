/*
 * Transcodes a Drawable resource by its runtime type: the bitmap of a BitmapDrawable is wrapped
 * through BitmapHolder.obtain with the pool and handed to transform, and an AnimatedDrawable
 * resource goes unchanged to decoder.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class DrawableResourceTransformer implements SocketAdapterFactory {
    public final BitmapPool pool;
    public final BitmapTranscoder transform;
    public final socketFactory decoder;

    public DrawableResourceTransformer(BitmapPool pool, BitmapTranscoder transform, socketFactory decoder) {
        this.pool = pool;
        this.transform = transform;
        this.decoder = decoder;
    }

    @Override
    public final Resource transcode(Resource toTranscode, DecodeOptions options) {
        Drawable drawable = (Drawable) toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            BitmapHolder bitmapResource = BitmapHolder.obtain(pool, bitmap);
            return transform.transcode(bitmapResource, options);
        } else if (drawable instanceof AnimatedDrawable) {
            return decoder.transcode(toTranscode, options);
        }

        // Any drawable of neither type gives null to the caller.
        return null;
    }

}
