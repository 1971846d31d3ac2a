/*
 * Kotlin zero-argument action that calls o(2, 0, false) on the connection's E member. If that
 * throws an IOException, it shuts the connection down with PROTOCOL_ERROR.
 */
package unnamed;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.ErrorCode;

public final class ConnectionInitAction implements Function0 {
    public final o01 connection;

    public ConnectionInitAction(o01 connection) {
        this.connection = connection;
    }

    @Override
    public final Object invoke() {
        o01 connection = this.connection;
        try {
            connection.E.o(2, 0, false);
        } catch (IOException e) {
            ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
            // The same code is passed for both error arguments, and the caught exception goes
            // along as the cause.
            connection.a(errorCode, errorCode, e);
        }
        return Unit.INSTANCE;
    }
}
