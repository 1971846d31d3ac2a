/*
 * Sets an ImageDecoder to allocate decoded bitmaps in hardware memory.
 */
package unnamed;

import android.graphics.ImageDecoder;

public abstract class HardwareAllocator {
    public static void useHardwareAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
    }
}
