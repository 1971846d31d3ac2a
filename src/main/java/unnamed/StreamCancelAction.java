/*
 * Deferred HTTP/2 action that cancels one stream. It resets the stored stream id with
 * ErrorCode.CANCEL through the connection's writer. It then removes that id from the connection's
 * pushRequests.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.ErrorCode;

public final class StreamCancelAction implements Function0 {
    public final StreamConnection connection;
    public final int streamId;
    public final List pending;

    public StreamCancelAction(StreamConnection connection, int streamId, List pending) {
        this.connection = connection;
        this.streamId = streamId;
        this.pending = pending;
    }

    @Override
    public final Object invoke() {
        StreamConnection connection2 = connection;
        int i = streamId;
        try {
            connection2.writer.resetStream(i, ErrorCode.CANCEL);
            // pushRequests is guarded by the connection's monitor, so the removal synchronizes on
            // it.
            synchronized (connection2) {
                connection2.pushRequests.remove(Integer.valueOf(i));
                Unit unit = Unit.INSTANCE;
            }
        } catch (IOException unused) {
        }
        return Unit.INSTANCE;
    }
}
