/*
 * Reads HTTP/2 frames from a connection until reading stops. It then closes the connection with
 * error codes that record whether it ended cleanly or failed.
 */
package unnamed;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.ErrorCode;

public final class Http2ReaderTask implements Function0 {
    public final MultiplexedConnection connection;
    public final FrameReader reader;

    public Http2ReaderTask(MultiplexedConnection connection, FrameReader reader) {
        this.connection = connection;
        this.reader = reader;
    }

    @Override
    public final Object invoke() {
        ErrorCode errorCode = ErrorCode.INTERNAL_ERROR;
        ErrorCode errorCode2 = errorCode;
        IOException iOException = null;

        try {
            // The first frame must be the SETTINGS preface; false here means it never arrived.
            if (!this.reader.nextFrame(true, this)) {
                throw new IOException("Required SETTINGS preface not received");
            }

            // Each call handles one frame, with this task passed as the handler; the loop ends
            // when nextFrame returns false.
            do {
            } while (this.reader.nextFrame(false, this));

            // A clean end closes the connection with NO_ERROR and its streams with CANCEL.
            errorCode = ErrorCode.NO_ERROR;
            errorCode2 = ErrorCode.CANCEL;
        } catch (IOException iOException2) {
            errorCode = ErrorCode.PROTOCOL_ERROR;
            errorCode2 = ErrorCode.PROTOCOL_ERROR;
            iOException = iOException2;
        } finally {
            this.connection.close(errorCode, errorCode2, iOException);
            CloseUtils.closeQuietly(this.reader);
        }

        return Unit.INSTANCE;
    }
}
