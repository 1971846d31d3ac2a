/*
 * Wraps an okio Sink so its close path runs once: a flag in a shared state object, checked and set
 * under a shared lock, gates closing the delegate and releasing the state's resource.
 */
package unnamed;

import java.io.IOException;

import okio.ForwardingSink;
import okio.Sink;

/**
 * A Sink that ensures it's only closed once.
 */
public final class CloseOnceSink extends ForwardingSink {
    public final SyncLock lock;
    public final SyncState state;

    public CloseOnceSink(
            SyncLock lock,
            SyncState state,
            Sink delegate) {
        super(delegate);

        this.lock = lock;
        this.state = state;
    }

    @Override
    public void close() throws IOException {
        // Only the first caller finds closed false and goes on; the delegate close and the release
        // run outside the lock, and if super.close() throws, the release is not reached.
        synchronized (lock) {
            if (state.closed) return;
            state.closed = true;
        }
        super.close();

        state.resource.release();
    }
}
