/*
 * Function0 that cancels one HTTP/2 stream. It skips byteCount bytes from the buffer and sends a
 * stream reset with CANCEL for streamId. It then removes the id from the connection's pushed
 * stream set while holding the connection lock.
 */
package unnamed;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.ErrorCode;

import okio.Buffer;
import okio.BufferedSource;

public final class StreamCancelTask implements Function0 {
    public final StreamConnection connection;
    public final int byteCount;
    public final int streamId;
    public final Buffer buffer;

    public StreamCancelTask(StreamConnection connection, int streamId, Buffer buffer, int byteCount, boolean inFinished) {
        this.connection = connection;
        this.streamId = streamId;
        this.buffer = buffer;
        this.byteCount = byteCount;
    }

    @Override
    public final Object invoke() {
        StreamConnection connection = this.connection;
        int streamId = this.streamId;
        BufferedSource bufferedSource = this.buffer;
        int byteCount = this.byteCount;
        // An IOException at any step ends the task quietly, so a failed skip or reset leaves the
        // id in pushedStreamIds.
        try {
            connection.pushObserver.getClass();
            bufferedSource.skip((long) byteCount);
            connection.writer.resetStream(streamId, ErrorCode.CANCEL);
            synchronized (connection) {
                connection.pushedStreamIds.remove(Integer.valueOf(streamId));
            }
        } catch (IOException ignored) {
        }
        return Unit.INSTANCE;
    }
}
