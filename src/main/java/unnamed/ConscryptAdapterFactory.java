/*
 * Marks SSL sockets as handled when the ConscryptPlatform2 flag is set and Conscrypt owns the
 * socket, and gives each request a new policy.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

public final class ConscryptAdapterFactory implements SslSocketAdapter {
    @Override
    public final boolean matchesSocket(SSLSocket socket) {
        return ConscryptPlatform2.available && Conscrypt.isConscrypt(socket);
    }

    @Override
    public final kd2 getSocketPolicy(SSLSocket socket) {
        return new ConscryptPlatform2();
    }
}
