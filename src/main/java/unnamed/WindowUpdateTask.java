/*
 * Deferred task that writes one HTTP/2 WINDOW_UPDATE frame for a stream, allowing the peer to send
 * increment more bytes. An IOException during the write closes the connection with PROTOCOL_ERROR
 * as both error codes. The task returns Unit whether or not the write succeeded.
 */
package unnamed;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.ErrorCode;

public final class WindowUpdateTask implements Function0 {
    public final H2Connection connection;
    public final int streamId;
    public final long increment;

    public WindowUpdateTask(H2Connection connection, int streamId, long increment) {
        this.connection = connection;
        this.streamId = streamId;
        this.increment = increment;
    }

    @Override
    public final Object invoke() {
        ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
        H2Connection connection = this.connection;
        int streamId = this.streamId;
        long increment = this.increment;
        try {
            connection.writer.windowUpdate(streamId, increment);
        } catch (IOException e) {
            connection.close(errorCode, errorCode, e);
        }
        return Unit.INSTANCE;
    }
}
