/*
 * Kotlin no-argument function that writes a ping with two payload values through the session
 * writer and returns Unit.
 */
package unnamed;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.ErrorCode;

public final class PingInvoker implements Function0 {
    public final Http2Session session;
    public final int payload1;
    public final int payload2;

    public PingInvoker(Http2Session session, int payload1, int payload2) {
        this.session = session;
        this.payload1 = payload1;
        this.payload2 = payload2;
    }

    @Override
    public final Object invoke() {
        Http2Session session = this.session;
        int payload1 = this.payload1;
        int payload2 = this.payload2;

        try {
            session.writer.writePing(payload1, payload2, true);
        } catch (IOException e) {
            // A write failure closes the session with PROTOCOL_ERROR as both error codes and
            // passes the IOException along, and it is not rethrown.
            ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
            session.close(errorCode, errorCode, e);
        }

        return Unit.INSTANCE;
    }
}
