/*
 * Outgoing data side of an HTTP/2 stream. write buffers bytes and emits frames while at least
 * 16384 are pending, flush drains the buffer, and close sends what is left with the end-of-stream
 * flag or sends an empty final frame. emitFrame is the only path that takes data from the send
 * buffer. While holding the stream's monitor it waits for write-window room and reserves as much
 * as fits, and after releasing the monitor it writes that data to the connection. The stream
 * object is both the lock and the wait condition, and closed is set only while holding it.
 */
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.TimeZone;

import kotlin.Unit;

import okio.Buffer;
import okio.Sink;
import okio.Timeout;

public final class StreamSink implements Sink {
    public final boolean outFinished;
    public final Buffer sendBuffer;
    public boolean closed;
    public final Http2Stream stream;

    public StreamSink(Http2Stream http2Stream, boolean outFinished) {
        this.stream = http2Stream;
        this.outFinished = outFinished;
        this.sendBuffer = new Buffer();
    }

    public final void emitFrame(boolean outFinishedOnLastFrame) throws IOException {
        long toWrite;
        boolean outFinished;
        synchronized (this.stream) {
            // Time spent waiting counts against the write timeout, which is checked on exit even
            // when the wait throws.
            this.stream.writeTimeout.enter();
            try {
                // Wait until the stream's write window has room or the stream is finished or failed.
                while (this.stream.writeBytesTotal >= this.stream.writeBytesMaximum && !this.outFinished
                        && !this.closed && this.stream.getErrorCode() == null) {
                    try {
                        this.stream.wait();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        throw new InterruptedIOException();
                    }
                }
            } finally {
                this.stream.writeTimeout.exitAndThrowIfTimedOut();
            }
            // After waking, a closed or failed stream makes this throw instead of sending.
            this.stream.checkOutNotClosed();
            // With a window maximum of 65535, 60000 already written and 10000 buffered, toWrite is
            // 5535, the total reaches 65535 and the rest stays buffered.
            toWrite = Math.min(this.stream.writeBytesMaximum - this.stream.writeBytesTotal, this.sendBuffer.size());
            this.stream.writeBytesTotal += toWrite;
            // The end-of-stream flag goes only on the frame that empties the buffer.
            outFinished = outFinishedOnLastFrame && toWrite == this.sendBuffer.size();
            Unit unit = Unit.INSTANCE;
        }
        this.stream.writeTimeout.enter();
        try {
            Http2Stream http2Stream = this.stream;
            http2Stream.connection.writeData(http2Stream.id, outFinished, this.sendBuffer, toWrite);
        } finally {
            this.stream.writeTimeout.exitAndThrowIfTimedOut();
        }
    }

    @Override // okio.Sink
    public void close() throws IOException {
        boolean outFinished;
        TimeZone timeZone = SourceUtils.timeZone;
        synchronized (this.stream) {
            if (this.closed) {
                return;
            }
            // If the stream already has an error code, the empty final frame is not sent.
            outFinished = this.stream.getErrorCode() == null;
            Unit unit = Unit.INSTANCE;
        }
        // Nothing is sent when the stream's sink is already marked finished.
        if (!this.stream.sink.outFinished) {
            if (this.sendBuffer.size() > 0) {
                // Each emitFrame may send only part of the buffer, so the loop runs until it is
                // empty, and the last frame carries the end flag.
                while (this.sendBuffer.size() > 0) {
                    emitFrame(true);
                }
            } else if (outFinished) {
                Http2Stream http2Stream = this.stream;
                http2Stream.connection.writeData(http2Stream.id, true, null, 0L);
            }
        }
        synchronized (this.stream) {
            this.closed = true;
            // Wakes any writer waiting in emitFrame so it sees closed and stops waiting.
            this.stream.notifyAll();
            Unit unit2 = Unit.INSTANCE;
        }
        this.stream.connection.writer.flush();
        this.stream.cancelStreamIfNecessary();
    }

    @Override // okio.Sink
    public void flush() throws IOException {
        TimeZone timeZone = SourceUtils.timeZone;
        synchronized (this.stream) {
            this.stream.checkOutNotClosed();
            Unit unit = Unit.INSTANCE;
        }
        // Frames here never carry the end flag, and the connection writer is flushed after each
        // one.
        while (this.sendBuffer.size() > 0) {
            emitFrame(false);
            this.stream.connection.writer.flush();
        }
    }

    @Override // okio.Sink
    public Timeout timeout() {
        return this.stream.writeTimeout;
    }

    @Override // okio.Sink
    public void write(Buffer source, long byteCount) throws IOException {
        TimeZone timeZone = SourceUtils.timeZone;
        this.sendBuffer.write(source, byteCount);
        // 16384 bytes is the default HTTP/2 maximum frame size; smaller remainders stay buffered
        // until flush or close.
        while (this.sendBuffer.size() >= 16384) {
            emitFrame(false);
        }
    }
}
