/*
 * Adapts a bitmap transformation to animated GIF resources. It runs the wrapped transformation on
 * the first frame, hands the result and the transformation to the frame loader, and returns the
 * original resource. The cache key, equality and hash all come from the wrapped transformation
 * alone, so two wrappers of equal transformations are interchangeable.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.security.MessageDigest;

public final class BitmapTransformationWrapper implements ImageTransformation {
    public final ImageTransformation wrapped;

    public BitmapTransformationWrapper(ImageTransformation transformation) {
        Sentinel.requireNonNullWithMessage(transformation, "Argument must not be null");
        this.wrapped = transformation;
    }

    @Override
    public final Resource transform(Context context, Resource resource, int outWidth, int outHeight) {
        GifImageDrawable gifDrawable = (GifImageDrawable) resource.get();
        BitmapResource bitmapResource = new BitmapResource(gifDrawable.state.frameLoader.firstFrame);
        ImageTransformation transformation = this.wrapped;
        Resource transformed = transformation.transform(context, bitmapResource, outWidth, outHeight);
        // The temporary bitmap resource is recycled only when the transformation produced a new
        // one; if it returned its input, that resource is still in use.
        if (bitmapResource != transformed) {
            bitmapResource.recycle();
        }
        Bitmap bitmap = (Bitmap) transformed.get();
        gifDrawable.state.frameLoader.setFrameTransformation(transformation, bitmap);
        return resource;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        this.wrapped.updateDiskCacheKey(messageDigest);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof BitmapTransformationWrapper) {
            return this.wrapped.equals(((BitmapTransformationWrapper) obj).wrapped);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.wrapped.hashCode();
    }
}
