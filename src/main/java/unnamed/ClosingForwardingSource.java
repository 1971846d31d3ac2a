/*
 * Okio source that, when closed, first closes the owning response body's cache snapshot and then
 * the wrapped source.
 */
package unnamed;

import java.io.IOException;

import okio.ForwardingSource;
import okio.Source;

public final class ClosingForwardingSource extends ForwardingSource {
   public final CacheResponseBody owner;

   public ClosingForwardingSource(Source source, CacheResponseBody owner) {
      super(source);
      this.owner = owner;
   }

   @Override
   public final void close() throws IOException {
      // The snapshot is closed first; if that throws, super.close() is never reached.
      this.owner.snapshot.close();
      super.close();
   }
}
