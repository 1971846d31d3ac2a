/*
 * An OutputStream wrapper that writes through to a FileOutputStream. After each write that
 * returns, it adds the bytes to a running count and reports (bytesWritten, total) to the
 * ProgressCallback held in the ProgressHolder. total is only forwarded and never checked against
 * the count.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ProgressOutputStream extends OutputStream {
    public final ProgressHolder progress;
    public final FileOutputStream stream;
    public final long total;

    /**
     * Starts at 0 and advances only after the underlying write returns, so a write that throws
     * leaves it unchanged.
     */
    public long bytesWritten;

    public ProgressOutputStream(FileOutputStream fileOutputStream, ProgressHolder progress, long total) {
        this.stream = fileOutputStream;
        this.progress = progress;
        this.total = total;
    }

    @Override
    public final void close() throws IOException {
        this.stream.close();
    }

    @Override
    public final void write(byte[] buffer, int offset, int count) throws IOException {
        this.stream.write(buffer, offset, count);
        // Adds count when it is smaller than the buffer, else the full buffer length: writing 100
        // bytes from a 4096-byte buffer adds 100.
        if (count < buffer.length) {
            this.bytesWritten += (long) count;
        } else {
            this.bytesWritten += (long) buffer.length;
        }
        ((ProgressCallback) this.progress.callback).onProgress(this.bytesWritten, this.total);
    }

    @Override
    public final void write(byte[] buffer) throws IOException {
        this.stream.write(buffer);
        this.bytesWritten += (long) buffer.length;
        ((ProgressCallback) this.progress.callback).onProgress(this.bytesWritten, this.total);
    }

    @Override
    public final void write(int oneByte) throws IOException {
        this.stream.write(oneByte);
        // Single-byte writes report progress once per byte.
        this.bytesWritten++;
        ((ProgressCallback) this.progress.callback).onProgress(this.bytesWritten, this.total);
    }
}
