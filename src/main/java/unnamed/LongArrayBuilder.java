package unnamed;

import java.util.Arrays;

import kotlin.ranges.RangesKt;

/**
 * Growable long buffer. count tracks the used slots, and build copies them out as an exact-length
 * array.
 */
public final class LongArrayBuilder extends LongBuffer {
    public long[] values;
    public int count;

    @Override // unnamed.LongBuffer
    public final Object build() {
        // Copies, so later writes to values do not change arrays already built.
        return Arrays.copyOf(values, count);
    }

    @Override // unnamed.LongBuffer
    public final void ensureCapacity(int i) {
        long[] jArr = this.values;
        if (jArr.length < i) {
            // Grows to at least double the length. From length 4, a request for 5 gives 8, while a
            // request for 20 gives 20.
            this.values = Arrays.copyOf(jArr, RangesKt.coerceAtLeast(i, jArr.length * 2));
        }
    }

    @Override // unnamed.LongBuffer
    public final int getSize() {
        return this.count;
    }
}
