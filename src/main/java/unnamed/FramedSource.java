/*
 * Read side of one HTTP/2 stream. Bytes arrive in readBuffer, and read() returns them, blocking
 * until data arrives, the stream finishes, or an error is reported. Every state change happens
 * under the Http2Stream's monitor, which the reading thread waits on and which close() notifies.
 * Consumed bytes are added to the stream's read counter, and a window update is queued once enough
 * bytes have gone unacknowledged. Closing throws away unread bytes and credits them back to the
 * connection window.
 */
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Objects;

import kotlin.Unit;

import okhttp3.internal.http2.StreamResetException;

import okio.Buffer;
import okio.Source;
import okio.Timeout;

public final class FramedSource implements Source {
    public final Buffer receiveBuffer;
    /**
     * Holds received bytes that the caller has not consumed yet. It is read and cleared only while
     * the stream lock is held.
     */
    public final Buffer readBuffer;
    public boolean closed;
    public final long maxByteCount;
    public final Http2Stream stream;
    /**
     * Once this is true and readBuffer is empty, read returns -1 instead of waiting, and a stream
     * error is no longer reported.
     */
    public boolean finished;

    public FramedSource(Http2Stream http2Stream, long maxByteCount, boolean finished) {
        this.stream = http2Stream;
        this.maxByteCount = maxByteCount;
        this.finished = finished;
        this.receiveBuffer = new Buffer();
        this.readBuffer = new Buffer();
    }

    @Override
    public final void close() throws IOException {
        long j;
        Http2Stream http2Stream = this.stream;
        synchronized (http2Stream) {
            this.closed = true;
            // The size is taken before clearing so that the discarded bytes can be returned to the
            // connection window. That happens after the lock is released.
            j = this.readBuffer.size();
            this.readBuffer.clear();
            // Wakes any reader blocked in wait() so that it sees closed and throws "stream
            // closed".
            http2Stream.notifyAll();
            Unit unit = Unit.INSTANCE;
        }
        if (j > 0) {
            this.stream.connection.updateConnectionFlowControl(j);
        }
        this.stream.cancelStreamIfNecessary();
    }

    @Override
    public final Timeout timeout() {
        return this.stream.readTimeout;
    }

    @Override
    public final long read(Buffer sink, long byteCount) throws IOException {
        boolean readAgain;
        IOException errorException;
        long read;
        // A negative byteCount is rejected with IllegalArgumentException.
        if (byteCount >= 0) {
            do {
                Http2Stream http2Stream = this.stream;
                synchronized (http2Stream) {
                    FramedSink streamSink = http2Stream.sink;
                    readAgain = true;
                    // The read timeout only applies once the outgoing side is closed or finished.
                    boolean doReadTimeout = streamSink.closed || streamSink.finished;
                    if (doReadTimeout) {
                        http2Stream.readTimeout.enter();
                    }
                    try {
                        // An error is recorded only for an unfinished stream. If the stream has no
                        // stored exception, a StreamResetException is built from the error code.
                        if (http2Stream.getErrorCode() != null && !this.finished) {
                            errorException = http2Stream.errorException;
                            if (errorException == null) {
                                errorException = new StreamResetException(Objects.requireNonNull(http2Stream.getErrorCode()));
                            }
                        } else {
                            errorException = null;
                        }
                        if (this.closed) {
                            throw new IOException("stream closed");
                        } else if (this.readBuffer.size() > 0) {
                            // Reads at most the requested count: with 10 bytes buffered and
                            // byteCount 4, the read returns 4.
                            read = this.readBuffer.read(sink, Math.min(byteCount, this.readBuffer.size()));
                            WindowCounter.update(http2Stream.readBytes, read, 0, 2);
                            long unacknowledged = http2Stream.readBytes.getUnacknowledged();
                            // A window update is queued once the unacknowledged bytes reach half
                            // of the initial window. For example, a window of 65535 gives a
                            // threshold of 32767 by integer division. The update is skipped while
                            // an error is pending.
                            if (errorException == null && unacknowledged >= http2Stream.connection.okHttpSettings.getInitialWindowSize() / 2) {
                                http2Stream.connection.writeWindowUpdateLater(http2Stream.id, unacknowledged);
                                WindowCounter.update(http2Stream.readBytes, 0, unacknowledged, 1);
                            }
                            readAgain = false;
                        } else {
                            if (!this.finished && errorException == null) {
                                try {
                                    // wait() releases the monitor so that incoming data or close
                                    // can wake this reader. The loop then checks everything again.
                                    http2Stream.wait();
                                } catch (InterruptedException e) {
                                    // The interrupt flag is set again before the interruption is
                                    // reported as InterruptedIOException.
                                    Thread.currentThread().interrupt();
                                    throw new InterruptedIOException();
                                }
                            } else {
                                readAgain = false;
                            }
                            read = -1;
                        }
                    } finally {
                        if (doReadTimeout) {
                            http2Stream.readTimeout.exitAndThrowIfTimedOut();
                        }
                    }
                    Unit unit = Unit.INSTANCE;
                }
                FlowControlListener flowControlListener = this.stream.connection.flowControlListener;
                this.readBuffer.size();
                flowControlListener.getClass();
            } while (readAgain);
            // Buffered data is returned before any pending error. The error is thrown only when
            // nothing could be read, and a clean end of stream returns -1.
            if (read != -1) {
                return read;
            }
            if (errorException != null) {
                throw errorException;
            }
            return -1;
        }
        throw new IllegalArgumentException(("byteCount < 0: " + byteCount).toString());
    }
}
