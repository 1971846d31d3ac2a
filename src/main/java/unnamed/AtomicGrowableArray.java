/*
 * Holds ItemBox slots by index and grows on demand. Readers take a snapshot of the volatile array
 * reference, and set() either writes in place or copies into a larger array and then publishes it.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

import kotlin.ranges.RangesKt;

public final class AtomicGrowableArray {
    private volatile AtomicReferenceArray<Object> array;

    public AtomicGrowableArray(int i) {
        this.array = new AtomicReferenceArray<>(i);
    }

    public final int size() {
        return this.array.length();
    }

    public final Object get(int i) {
        AtomicReferenceArray<Object> atomicReferenceArray = this.array;
        // An index past the current length reads as null instead of throwing.
        if (i < atomicReferenceArray.length()) {
            return atomicReferenceArray.get(i);
        }
        return null;
    }

    public final void set(int i, ItemBox itemBox) {
        AtomicReferenceArray<Object> atomicReferenceArray = this.array;
        int length = atomicReferenceArray.length();
        if (i < length) {
            atomicReferenceArray.set(i, itemBox);
            return;
        }
        // The new length is the larger of double the old length and i + 1; for example, length 4
        // and i = 10 give 11.
        AtomicReferenceArray<Object> atomicReferenceArray2 = new AtomicReferenceArray<>(RangesKt.coerceAtLeast(i + 1, length * 2));
        for (int i2 = 0; i2 < length; i2++) {
            atomicReferenceArray2.set(i2, atomicReferenceArray.get(i2));
        }
        atomicReferenceArray2.set(i, itemBox);
        // The new array is published only after the old items and the new item are in place.
        this.array = atomicReferenceArray2;
    }
}
