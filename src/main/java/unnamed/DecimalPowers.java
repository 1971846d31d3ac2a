package unnamed;

import java.math.BigInteger;

/**
 * The top 64 bits of each power of ten 10^q, q from -325 to 308, normalized so the highest bit is
 * set; SIGNIFICANDS[q + 325] holds 10^q. The decimal-to-float fast path multiplies by these.
 */
public final class DecimalPowers {
    public static final long[] SIGNIFICANDS = new long[634];

    static {
        for (int q = -325; q <= 308; q++) {
            BigInteger value;
            if (q >= 0) {
                value = BigInteger.TEN.pow(q);
            } else {
                // 2^k / 10^-q with k large enough to keep more than 64 significant bits
                BigInteger divisor = BigInteger.TEN.pow(-q);
                value = BigInteger.ONE.shiftLeft(divisor.bitLength() + 127).divide(divisor);
            }
            SIGNIFICANDS[q + 325] = value.shiftRight(value.bitLength() - 64).longValue();
        }
    }
}
