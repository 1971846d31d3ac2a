package unnamed;

/**
 * An unsigned 128-bit product of two unsigned 64-bit values.
 */
public final class UInt128 {
    public final long high;
    public final long low;

    public UInt128(long high, long low) {
        this.high = high;
        this.low = low;
    }

    public static UInt128 multiply(long a, long b) {
        // multiplyHigh is signed; each negative factor adds the other factor to the high half
        long high = Math.multiplyHigh(a, b) + ((a >> 63) & b) + ((b >> 63) & a);
        return new UInt128(high, a * b);
    }
}
