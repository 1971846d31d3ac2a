/*
 * Segment base whose one volatile int packs a count in the upper 16 bits, set by the constructor
 * and moved by the pointer methods, and a low count raised by incrementPointers. Reads and
 * compare-and-swap use Unsafe at a field offset found in the static initializer; atomic adds use
 * an AtomicIntegerFieldUpdater on the same field. The segment is in its end state when the packed
 * value equals getSegmentSize() and c() is non-null; for sizes below 65536 this needs the upper
 * half to be zero.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.CoroutineContext;

import sun.misc.Unsafe;

public abstract class PointerSegment extends su implements aq1 {
    public static final AtomicIntegerFieldUpdater cleanedAndPointersUpdater = AtomicIntegerFieldUpdater.newUpdater(PointerSegment.class, "cleanedAndPointers$volatile");
    public static final long cleanedAndPointersOffset;
    private volatile int cleanedAndPointers$volatile;
    public final long index;

    public PointerSegment(long j, PointerSegment segment, int i) {
        super(segment);
        this.index = j;
        // Pointer count lives in the upper 16 bits
        this.cleanedAndPointers$volatile = i << 16;
    }

    @Override
    public final boolean d() {
        return UnsafeHolder.UNSAFE.getIntVolatile(this, cleanedAndPointersOffset) == getSegmentSize() && c() != null;
    }

    public final boolean tryDecrementPointers() {
        // -65536 removes one from the upper half. It returns true only if that brings the value to
        // the end state checked by d().
        return cleanedAndPointersUpdater.addAndGet(this, -65536) == getSegmentSize() && c() != null;
    }

    public final void incrementPointers() {
        // Adds one to the low half; reaching getSegmentSize() exactly calls e().
        if (cleanedAndPointersUpdater.incrementAndGet(this) == getSegmentSize()) {
            e();
        }
    }

    public final boolean tryIncrementPointers() {
        Unsafe unsafe;
        long j;
        int intVolatile;
        // Retries the compare-and-swap until one is added to the upper half without a race. It
        // returns false once the segment is in the d() state, so nothing is added to such a
        // segment.
        do {
            unsafe = UnsafeHolder.UNSAFE;
            j = cleanedAndPointersOffset;
            intVolatile = unsafe.getIntVolatile(this, j);
            if (intVolatile == getSegmentSize() && c() != null) {
                return false;
            }
        } while (!unsafe.compareAndSwapInt(this, j, intVolatile, intVolatile + 65536));
        return true;
    }

    public abstract int getSegmentSize();

    public abstract void onCancelled(int index, CoroutineContext context);

    static {
        try {
            cleanedAndPointersOffset = UnsafeHolder.UNSAFE.objectFieldOffset(PointerSegment.class.getDeclaredField("cleanedAndPointers$volatile"));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked generic cast lets any Throwable, checked ones included, leave the static
        // initializer unwrapped.
        throw (T) thrown;
    }
}
