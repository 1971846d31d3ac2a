/*
 * Socket-adapter provider that never claims a socket, since matchesSocket always returns false,
 * yet hands out a new PlatformSocketAdapter on each getSocketPolicy call.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

public final class NoOpSslSocketProvider implements SslSocketAdapter {
    @Override
    public final boolean matchesSocket(SSLSocket sSLSocket) {
        boolean supported = PlatformSocketAdapter.supported;
        return false;
    }

    @Override
    public final SocketAdapter getSocketPolicy(SSLSocket sSLSocket) {
        return new PlatformSocketAdapter();
    }
}
