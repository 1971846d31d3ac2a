/*
 * Input stream wrapper that, after mark(n), lets at most n more bytes be read or skipped before it
 * reports end of stream, until reset lifts the cap. Each read or skip first clamps the requested
 * count with clampToLimit, then subtracts the bytes actually consumed with decrementLimit.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;

public final class LimitedInputStream extends FilterInputStream {
    /**
     * Bytes still allowed since the last mark; Integer.MIN_VALUE means no cap and 0 means the cap
     * is used up.
     */
    public int limit;

    public LimitedInputStream(WrappedInputStream stream) {
        super(stream);
        this.limit = Integer.MIN_VALUE;
    }

    /**
     * Returns -1 when the cap is used up, otherwise the smaller of the request and the cap; with
     * limit 10, a request of 25 gives 10 and a request of 4 gives 4.
     */
    public final long clampToLimit(long j) {
        int i = this.limit;
        if (i == 0) {
            return -1L;
        }
        return (i == Integer.MIN_VALUE || j <= ((long) i)) ? j : i;
    }

    public final void decrementLimit(long j) {
        int i = this.limit;
        // Skips the bookkeeping when there is no cap or when the read hit end of stream (-1), so
        // that subtracting -1 cannot raise the limit.
        if (i == Integer.MIN_VALUE || j == -1) {
            return;
        }
        this.limit = (int) (i - j);
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final synchronized void mark(int i) {
        super.mark(i);
        // The cap equals the mark's read limit, so no more bytes pass than the mark covers.
        this.limit = i;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final int read() throws IOException {
        if (clampToLimit(1L) == -1) {
            return -1;
        }
        int result = super.read();
        decrementLimit(1L);
        return result;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final synchronized void reset() throws IOException {
        super.reset();
        // Rewinding to the mark removes the cap entirely rather than restoring its earlier value.
        this.limit = Integer.MIN_VALUE;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final long skip(long j) throws IOException {
        long clamped = clampToLimit(j);
        if (clamped == -1) {
            // A used-up cap makes skip report 0 bytes skipped rather than -1, keeping skip's
            // result non-negative.
            return 0L;
        }
        long skipped = super.skip(clamped);
        decrementLimit(skipped);
        return skipped;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final int available() throws IOException {
        int i = this.limit;
        if (i == Integer.MIN_VALUE) {
            return super.available();
        }
        // Never reports more available bytes than the cap still allows.
        return Math.min(i, super.available());
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        // The clamped value never exceeds length, so narrowing it back to int loses nothing.
        int clamped = (int) clampToLimit(length);
        if (clamped == -1) {
            return -1;
        }
        int result = super.read(buffer, offset, clamped);
        // decrementLimit ignores a -1 result from the wrapped stream.
        decrementLimit(result);
        return result;
    }
}
