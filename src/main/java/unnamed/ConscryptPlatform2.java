/*
 * Adapts Conscrypt-backed TLS sockets: it reports whether Conscrypt can be used, turns on session
 * tickets and ALPN protocols on matching sockets, and reads back the negotiated protocol.
 * Availability is worked out once, when the class loads. The socket methods first check that the
 * socket is a Conscrypt one and otherwise do nothing or return null.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

public final class ConscryptPlatform2 implements TlsSocketAdapter {
    public static final boolean available;
    public static final ConscryptAdapterFactory socketAdapter = new ConscryptAdapterFactory();

    static {
        boolean z = false;
        try {
            // Class.forName without initialising checks that the Conscrypt version class is
            // present. A missing class is caught, which leaves available false instead of breaking
            // class loading.
            Class.forName("org.conscrypt.Conscrypt$Version", false, ConscryptSupport.class.getClassLoader());
            // Both the runtime availability check and the version check must pass; either one
            // failing keeps available false.
            if (Conscrypt.isAvailable() && ConscryptSupport.isVersionSupported()) {
                z = true;
            }
        } catch (NoClassDefFoundError | ClassNotFoundException ignored) {
        }
        available = z;
    }

    @Override // unnamed.TlsSocketAdapter
    public final boolean matchesSocket(SSLSocket sSLSocket) {
        return Conscrypt.isConscrypt(sSLSocket);
    }

    @Override // unnamed.TlsSocketAdapter
    public final void configureTlsExtensions(SSLSocket sSLSocket, String str, List list) {
        if (matchesSocket(sSLSocket)) {
            Conscrypt.setUseSessionTickets(sSLSocket, true);
            PlatformRegistry platform = PlatformRegistry.INSTANCE;
            // The requested protocol list is filtered by TlsPlatform.filterAlpnProtocols before it
            // reaches Conscrypt as a String array.
            List protocols = TlsPlatform.filterAlpnProtocols(list);
            Conscrypt.setApplicationProtocols(sSLSocket, (String[]) protocols.toArray(new String[0]));
        }
    }

    @Override // unnamed.TlsSocketAdapter
    public final boolean isSupported() {
        return available;
    }

    @Override // unnamed.TlsSocketAdapter
    public final String getSelectedProtocol(SSLSocket sSLSocket) {
        if (matchesSocket(sSLSocket)) {
            return Conscrypt.getApplicationProtocol(sSLSocket);
        }
        return null;
    }
}
