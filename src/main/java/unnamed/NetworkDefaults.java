/*
 * Installs a process-wide default Authenticator once, when this class is first initialised, and
 * holds a shared ThreadLocal.
 */
package unnamed;

import java.net.Authenticator;

public final class NetworkDefaults {
    public static final ThreadLocal threadLocal = new ThreadLocal<>();

    static {
        // The authenticator's field is set to 0 before Authenticator.setDefault, so it is fully
        // set up before any connection can use it.
        org.jsoup.helper.a authenticator = new org.jsoup.helper.a();
        authenticator.b = 0;
        Authenticator.setDefault(authenticator);
    }
}
