/*
 * Pairs a MessageDigest with a ReleasableResource created once per instance; getResource returns
 * that same resource on every call.
 */
package unnamed;

import java.security.MessageDigest;

public final class MessageDigestHasher implements ValueProvider {
   public final MessageDigest digest;
   public final ReleasableResource buffer = new ReleasableResource();

   public MessageDigestHasher(MessageDigest digest) {
      this.digest = digest;
   }

   @Override
   public final ReleasableResource getResource() {
      return this.buffer;
   }
}
