/*
 * Glide downsampling that fills the target: the source is scaled by the larger of the two ratios,
 * so both target sides are covered and the other side may overflow.
 */
package unnamed;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public final class QualitySampleStrategy extends DownsampleStrategy {
    @Override
    public final DownsampleStrategy.SampleSizeRounding getSampleSizeRounding(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
        // QUALITY rounding is returned for all sizes.
        return DownsampleStrategy.SampleSizeRounding.QUALITY;
    }

    @Override
    public final float getScaleFactor(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
        // Example: a 400x200 source with a 100x100 target gives max(0.25, 0.5) = 0.5, so the
        // result is 200x100.
        return Math.max((float) targetWidth / sourceWidth, (float) targetHeight / sourceHeight);
    }
}
