package unnamed;

/**
 * Turns already-scanned float literal parts into the raw int bits of a float, widened to long. A
 * fast path builds the value directly, and NaN acts as the signal to fall back to Float.parseFloat
 * on the first i characters.
 */
public final class FloatParser extends NumberFormatBase {
    @Override // unnamed.NumberFormatBase
    public final long nanBits() {
        return Float.floatToRawIntBits(Float.NaN);
    }

    @Override // unnamed.NumberFormatBase
    public final long negativeInfinityBits() {
        return Float.floatToRawIntBits(Float.NEGATIVE_INFINITY);
    }

    @Override // unnamed.NumberFormatBase
    public final long positiveInfinityBits() {
        return Float.floatToRawIntBits(Float.POSITIVE_INFINITY);
    }

    @Override // unnamed.NumberFormatBase
    public final long valueOfDecimal(CharSequence charSequence, int i, boolean z, long j, int i2, boolean z2, int i3) {
        float parseFloat;
        // A zero significand skips the fast path, and the sign flag keeps negative zero: z true
        // gives -0.0f.
        if (j == 0) {
            parseFloat = z ? -0.0f : 0.0f;
        } else {
            // Without z2 the value comes from exponent i2. With z2 it comes from exponent i3, and
            // it is kept only if j and j + 1 build the same float. If they differ, or an exponent
            // falls outside [-45, 39), the result is NaN and the slow path runs.
            if (!z2) {
                parseFloat = (-45 <= i2 && i2 < 39) ? CryptoUtils.makeFloat(i2, z, j) : Float.NaN;
            } else if (-45 <= i3 && i3 < 39) {
                float makeFloat = CryptoUtils.makeFloat(i3, z, j);
                float makeFloat2 = CryptoUtils.makeFloat(i3, z, j + 1);
                if (!Float.isNaN(makeFloat) && makeFloat2 == makeFloat) {
                    parseFloat = makeFloat;
                } else {
                    parseFloat = Float.NaN;
                }
            } else {
                parseFloat = Float.NaN;
            }
        }
        if (Float.isNaN(parseFloat)) {
            parseFloat = Float.parseFloat(charSequence.subSequence(0, i).toString());
        }
        return Float.floatToRawIntBits(parseFloat);
    }

    @Override // unnamed.NumberFormatBase
    public final long valueOfHex(CharSequence charSequence, int i, boolean z, long j, int i2, boolean z2, int i3) {
        float f;
        if (z2) {
            i2 = i3;
        }
        // The value is |j| times 2^exponent, e.g. j = 3 with exponent 2 gives 12.0f. Exponents
        // outside [-126, 128) fall back to parsing. Unlike the decimal path, z2 only switches the
        // exponent and does not check j + 1.
        if (-126 <= i2 && i2 < 128) {
            float abs = Math.abs((float) j);
            f = Math.scalb(1.0f, i2) * abs;
            if (z) {
                f = -f;
            }
        } else {
            f = Float.NaN;
        }
        if (Float.isNaN(f)) {
            f = Float.parseFloat(charSequence.subSequence(0, i).toString());
        }
        return Float.floatToRawIntBits(f);
    }
}
