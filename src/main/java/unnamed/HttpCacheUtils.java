/*
 * Decides whether an HTTP response may be stored in a cache, and appends values into a slot that
 * holds either one object or a list of them.
 */
package unnamed;

import java.util.ArrayList;

public abstract class HttpCacheUtils {
    public static boolean isResponseStorable(Response response, HttpCacheEntry entry) {
        int code = response.code;
        storableByCode:
        {
            // Codes 200, 203, 204, 300, 301, 308, 404, 405, 410, 414 and 501 are storable by
            // status alone. 302 and 307 also need an Expires header, a max-age, or a public or
            // private directive. Any other code is rejected.
            if (code != 200 && code != 410 && code != 414 && code != 501 && code != 203 && code != 204) {
                if (code != 307) {
                    if (code == 308 || code == 404 || code == 405) {
                        break storableByCode;
                    }
                    switch (code) {
                        case 300:
                        case 301:
                            break storableByCode;
                        case 302:
                            break;
                        default:
                            return false;
                    }
                }
                // 302 and 307 responses need explicit caching headers
                String expires = response.headers.get("Expires");
                if (expires == null && response.getCacheControl().maxAgeSeconds == -1 && !response.getCacheControl().isPublic && !response.getCacheControl().isPrivate) {
                    return false;
                }
            }
        }
        // A no-store directive on either the response or the entry blocks storage. The entry's
        // cache-control is parsed from its headers only once and then kept on the entry.
        if (!response.getCacheControl().noStore) {
            CacheHeaders cacheHeaders = entry.cacheControl;
            if (cacheHeaders == null) {
                CacheHeaders defaultHeaders = CacheHeaders.defaultInstance;
                cacheHeaders = XmlRowsReader.parseCacheControl(entry.headers);
                entry.cacheControl = cacheHeaders;
            }
            if (!cacheHeaders.noStore) {
                return true;
            }
        }
        return false;
    }

    public static final Object appendValue(Object obj, Object obj2) {
        // A null slot becomes the value itself, a single value becomes a list of both, and an
        // existing list grows in place. For example, appending a to null gives a, appending b
        // gives [a, b], and appending c gives [a, b, c].
        if (obj == null) {
            return obj2;
        }
        if (obj instanceof ArrayList) {
            ((ArrayList) obj).add(obj2);
            return obj;
        }
        ArrayList arrayList = new ArrayList(4);
        arrayList.add(obj);
        arrayList.add(obj2);
        return arrayList;
    }
}
