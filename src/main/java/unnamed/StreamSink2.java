/*
 * An Okio sink that writes through to a connection's channel sink and tracks its own closed state.
 * Its timeout forwards to the channel sink's timeout until close, which detaches it and sets the
 * connection's state to 3.
 */
package unnamed;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingTimeout;
import okio.Sink;
import okio.Timeout;

public final class StreamSink2 implements Sink {
    public boolean closed;
    public final StreamConnection connection;
    public final ForwardingTimeout timeout;

    public StreamSink2(StreamConnection streamConnection) {
        this.connection = streamConnection;
        // Wrapping the channel sink's timeout lets close detach it later, while callers keep
        // holding the same Timeout object.
        this.timeout = new ForwardingTimeout(streamConnection.channel.sink.timeout());
    }

    @Override
    public final void close() {
        // A second close does nothing. The first close neither flushes nor closes the channel
        // sink.
        if (!this.closed) {
            this.closed = true;
            // Detach the underlying timeout before clearing it
            ForwardingTimeout forwardingTimeout = this.timeout;
            Timeout delegate = forwardingTimeout.delegate();
            // NONE replaces the delegate so that later use of this sink's timeout no longer
            // reaches the channel's timeout, whose deadline and timeout are then cleared.
            forwardingTimeout.setDelegate(Timeout.NONE);
            delegate.clearDeadline();
            delegate.clearTimeout();
            this.connection.state = 3;
        }
    }

    @Override
    public final void flush() throws IOException {
        // After close, flush does nothing.
        if (!this.closed) {
            this.connection.channel.sink.flush();
        }
    }

    @Override
    public final Timeout timeout() {
        return this.timeout;
    }

    @Override
    public final void write(Buffer buffer, long j) throws IOException {
        buffer.getClass();
        if (!this.closed) {
            // Requires j to be within 0..buffer.size() before writing. After close, the write is
            // instead routed to ThrowUtils.throwIllegalState with "closed".
            CloseUtils.checkOffsetAndCount(buffer.size(), 0L, j);
            this.connection.channel.sink.write(buffer, j);
        } else {
            ThrowUtils.throwIllegalState("closed");
        }
    }
}
