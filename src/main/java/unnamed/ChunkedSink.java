/*
 * Sink that frames each write from the owning StreamConnection as an HTTP/1.1 chunk on the
 * connection's underlying sink. Closing writes the terminating chunk once, detaches the timeout
 * and moves the owner's state to 3. Writes, flushes and closes all go to the owner's shared sink,
 * so the owner's state changes only on close.
 */
package unnamed;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingTimeout;
import okio.Sink;
import okio.Timeout;

public final class ChunkedSink implements Sink {
    public boolean closed;
    public final StreamConnection owner;
    public final ForwardingTimeout timeout;

    public ChunkedSink(StreamConnection streamConnection) {
        this.owner = streamConnection;
        // Wraps the underlying sink's timeout so close can detach it later without changing the
        // shared sink.
        this.timeout = new ForwardingTimeout(streamConnection.stream.sink.timeout());
    }

    @Override
    public final void close() throws IOException {
        synchronized (this) {
            if (!this.closed) {
                this.closed = true;
                // A zero-size chunk followed by an empty line ends a chunked body, so it is
                // written only once, on the first close.
                this.owner.stream.sink.writeUtf8("0\r\n\r\n");
                final ForwardingTimeout forwardingTimeout = this.timeout;
                final Timeout delegate = forwardingTimeout.delegate();
                // Replaces the delegate with Timeout.NONE and then clears the old delegate's
                // deadline and timeout, so later use of this sink no longer changes them.
                forwardingTimeout.setDelegate_2(Timeout.NONE);
                delegate.clearDeadline();
                delegate.clearTimeout();
                this.owner.state = 3;
                return;
            }
        }
    }

    @Override
    public final void flush() throws IOException {
        synchronized (this) {
            if (!this.closed) {
                this.owner.stream.sink.flush();
            }
        }
    }

    @Override
    public final Timeout timeout() {
        return this.timeout;
    }

    @Override
    public final void write(Buffer buffer, long byteCount) throws IOException {
        buffer.getClass();
        if (!this.closed) {
            // Skipping empty writes matters because a chunk of size 0 would be read as the end of
            // the body.
            if (byteCount == 0L) {
                return;
            }
            final BufferedSink sink = this.owner.stream.sink;
            // The chunk size is written in hex: 255 bytes gives "ff\r\n", then the 255 bytes, then
            // "\r\n".
            sink.writeHexadecimalUnsignedLong(byteCount);
            sink.writeUtf8("\r\n");
            sink.write(buffer, byteCount);
            sink.writeUtf8("\r\n");
        } else {
            // A write after close fails with the message "closed".
            ThrowUtils.throwIllegalState("closed");
        }
    }
}
