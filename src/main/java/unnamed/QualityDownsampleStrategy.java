/*
 * Downsamples with the fallback strategy's scale factor but never upscales, capping it at 1.0.
 * When the capped factor is exactly 1.0 it asks for QUALITY rounding; otherwise it uses the
 * fallback's rounding.
 */
package unnamed;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy$SampleSizeRounding;

public final class QualityDownsampleStrategy extends DownsampleStrategy {
    @Override
    public final DownsampleStrategy$SampleSizeRounding getSampleSizeRounding(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
        return (getScaleFactor(sourceWidth, sourceHeight, requestedWidth, requestedHeight) == 1.0F ? DownsampleStrategy$SampleSizeRounding.QUALITY : DownsampleStrategy.fallback.getSampleSizeRounding(sourceWidth, sourceHeight, requestedWidth, requestedHeight));
    }
    
    @Override
    public final float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
        // A fallback factor of 2.5 becomes 1.0, while 0.5 stays 0.5.
        return Math.min(1.0F, DownsampleStrategy.fallback.getScaleFactor(sourceWidth, sourceHeight, requestedWidth, requestedHeight));
    }
}
