/*
 * Acts as a no-argument Kotlin function that dispatches on a kind and two stored objects. Kinds 0
 * and 1 pass an Executor and a credential manager callback to credential-library helpers and
 * return their results. Any other kind treats the objects as an HTTP/2 session and stream, tells
 * the session's listener that the stream opened and returns Unit. Both stored objects must match
 * the types their kind expects, or the casts fail.
 */
package unnamed;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.credentials.playservices.controllers.identitycredentials.getcredential.GetCredentialController;

import java.io.IOException;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.ErrorCode;

public final class SupplierTask implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public SupplierTask(Object obj, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (i) {
            case 0:
                return CredentialProviderPlayServicesImpl.$r8$lambda$NFvwqGaQl8vK3ul8X_0RI454oIM((Executor) first, (CredentialManagerCallback) second);
            case 1:
                return GetCredentialController.f((Executor) first, (CredentialManagerCallback) second);
            default:
                Http2Session session = (Http2Session) first;
                Http2StreamHandle stream = (Http2StreamHandle) second;
                try {
                    // A listener failure does not reach the caller: it is logged with the
                    // session's connection name, and the stream is closed with PROTOCOL_ERROR.
                    session.listener.streamOpened(stream);
                } catch (IOException e) {
                    PlatformLog platform = PlatformLog.instance;
                    PlatformLog.instance.log("Http2Connection.Listener failure for " + session.connectionName, 4, e);
                    try {
                        // A failure while closing is ignored because the listener failure has
                        // already been logged, and the function still returns Unit.
                        stream.closeStream(ErrorCode.PROTOCOL_ERROR, e);
                    } catch (IOException ignored) {
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
