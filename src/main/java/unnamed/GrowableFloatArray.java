/*
 * Float buffer that grows on demand; build returns a copy trimmed to position.
 */
package unnamed;

import java.util.Arrays;

import kotlin.ranges.RangesKt;

public final class GrowableFloatArray extends LongBuffer {
    public float[] buffer;
    public int position;

    @Override
    public final Object build() {
        return Arrays.copyOf(this.buffer, this.position);
    }

    @Override
    public final void ensureCapacity(int i) {
        float[] fArr = this.buffer;
        if (fArr.length < i) {
            // Takes the larger of the request and double the old length: length 4 asked for 5
            // becomes 8, asked for 20 becomes 20.
            this.buffer = Arrays.copyOf(fArr, RangesKt.coerceAtLeast(i, fArr.length * 2));
        }
    }

    @Override
    public final int getPosition() {
        return this.position;
    }
}
