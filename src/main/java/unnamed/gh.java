/*
 * Base for bitmap transformations. It checks the requested size and replaces Integer.MIN_VALUE
 * with the source bitmap's width or height. It then lets the subclass produce a bitmap and wraps
 * the result in a new resource only when it differs from the input.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

public abstract class gh implements ResourceTransform {
    public abstract Bitmap transformBitmap(ch pool, Bitmap toTransform, int outWidth, int outHeight);

    @Override
    public final s32 transform(Context context, s32 resource, int outWidth, int outHeight) {
        if (AppUtils.isValidDimensions(outWidth, outHeight)) {
            ch bitmapPool = com.bumptech.glide.a.a(context).a;
            Bitmap bitmap = (Bitmap) resource.get();
            // Integer.MIN_VALUE requests the original size
            if (outWidth == Integer.MIN_VALUE) {
                // For example, a 640x480 source requested as MIN_VALUE by 200 is transformed to
                // 640 by 200.
                outWidth = bitmap.getWidth();
            }
            if (outHeight == Integer.MIN_VALUE) {
                outHeight = bitmap.getHeight();
            }
            Bitmap bitmapTransformBitmap = transformBitmap(bitmapPool, bitmap, outWidth, outHeight);
            // When the subclass hands back an equal bitmap, the original resource is returned, so
            // no second resource wraps the same bitmap.
            return bitmap.equals(bitmapTransformBitmap) ? resource : BitmapResourceFactory.create(bitmapPool, bitmapTransformBitmap);
        }
        // Sizes rejected by isValidDimensions end here, and the method returns null after the
        // failure call.
        Errors.fail("Cannot apply transformation on width: ", outWidth, " or height: ", outHeight, " less than or equal to zero and not Target.SIZE_ORIGINAL");
        return null;
    }
}
