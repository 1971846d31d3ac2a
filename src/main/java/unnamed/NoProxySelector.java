/*
 * Proxy selector that sends every non-null URI direct with a single NO_PROXY entry and ignores
 * connection failures; INSTANCE is the shared instance.
 */
package unnamed;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class NoProxySelector extends ProxySelector {
   public static final NoProxySelector INSTANCE = new NoProxySelector();

   /**
    * Nothing to record here: with no proxies in use there is nothing to mark as failed.
    */
   @Override
   public final void connectFailed(URI uri, SocketAddress address, IOException exception) {
   }

   @Override
   public final List select(URI uri) {
      // A null uri goes to ArgumentErrors.report instead of returning a list.
      if (uri != null) {
         return CollectionsKt.listOf(Proxy.NO_PROXY);
      } else {
         ArgumentErrors.report("uri must not be null");
         return null;
      }
   }
}
