/*
 * Downsampling strategy that never scales the image (factor 1.0) and asks for sample sizes rounded
 * for quality rather than for memory.
 */
package unnamed;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy$SampleSizeRounding;

public final class QualityDownsampleStrategy2 extends hd0 {
    @Override
    public final DownsampleStrategy$SampleSizeRounding sampleSizeRounding(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
        return DownsampleStrategy$SampleSizeRounding.QUALITY;
    }

    @Override
    public final float scaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
        return 1.0f;
    }
}
