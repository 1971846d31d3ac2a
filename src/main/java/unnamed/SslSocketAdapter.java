/*
 * Contract for testing whether an SSL socket matches and getting the socket adapter for it.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

public interface SslSocketAdapter {
    SocketAdapter getSocketPolicy(SSLSocket sslSocket) throws NoSuchMethodException;

    boolean matchesSocket(SSLSocket sslSocket);
}
