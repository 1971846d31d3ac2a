/*
 * Collects the proxies to try for one address and tracks progress through them. With no host, or
 * when the address's proxy selector returns null or an empty list, the only candidate is
 * Proxy.NO_PROXY; otherwise the selector's list is copied. Field f is the index of the next proxy
 * in e and starts at 0. Method a reports whether any proxy is left or whether h still holds
 * entries.
 */
package unnamed;

import java.net.Proxy;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class q52 {
    public final CredentialData a;
    public final l52 b;
    public final a12 c;
    public final boolean d;
    /**
     * Replaced in the constructor, so its emptyList value is seen only while the constructor runs.
     */
    public List e;
    public int f;

    public List g;

    public final ArrayList h;

    public q52(CredentialData address, l52 routeDatabase, a12 call,
                         boolean allowRetry) {
        super();
        routeDatabase.getClass();
        this.a = address;
        this.b = routeDatabase;
        this.c = call;
        this.d = allowRetry;
        this.e = CollectionsKt.emptyList();
        this.g = CollectionsKt.emptyList();
        this.h = new ArrayList();
        RequestTarget target = address.target;
        call.d.getClass();
        URI uri = target.toUri();
        List list;
        if (uri.getHost() == null) {
            Proxy[] selectedItems = new Proxy[]{Proxy.NO_PROXY};
            list = SourceUtils.toProxyList(selectedItems);
        } else {
            List proxies = address.proxySelector.select(uri);
            if (proxies != null && !proxies.isEmpty()) {
                list = SourceUtils.copyProxyList(proxies);
            } else {
                Proxy[] proxyArr = new Proxy[]{Proxy.NO_PROXY};
                list = SourceUtils.toProxyList(proxyArr);
            }
        }
        this.e = list;
        this.f = 0;
        call.d.getClass();
        this.e.getClass();
    }

    public final boolean a() {
        // For example, with two proxies and f at 2, the result is true only while h is non-empty.
        if (this.f < this.e.size() || !this.h.isEmpty()) {
            return true;
        }
        return false;
    }


}
