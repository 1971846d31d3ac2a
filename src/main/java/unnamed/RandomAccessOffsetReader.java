/*
 * Captures a file position and a length. On apply it passes both, with the given RandomAccessFile,
 * to AbstractOrigin.PathOrigin.a and returns that result.
 */
package unnamed;

import java.io.RandomAccessFile;

import org.apache.commons.io.build.AbstractOrigin;
import org.apache.commons.io.function.IOFunction;

public final class RandomAccessOffsetReader implements IOFunction {
    public final int length;
    public final long position;

    public RandomAccessOffsetReader(long position, int length) {
        this.position = position;
        this.length = length;
    }

    @Override // org.apache.commons.io.function.IOFunction
    public final Object apply(Object obj) {
        int length = this.length;
        // The input must be a RandomAccessFile, or the cast throws ClassCastException.
        return AbstractOrigin.PathOrigin.a(this.position, length, (RandomAccessFile) obj);
    }
}
