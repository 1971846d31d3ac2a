/*
 * Factory with two unrelated products. create() builds a MessageDigestHasher around a new SHA-256
 * digest on each call, and build() ignores its options and returns a KeyedDataLoader over a new
 * DataConverter.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Sha256DigestFactory implements UriFetcherFactory, InstanceFactory {
    @Override
    public Object create() {
        try {
            return new MessageDigestHasher(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            // When the algorithm is unavailable the exception is logged and null is returned, so
            // callers of create must handle null.
            ExceptionLogger.logException(e);
            return null;
        }
    }

    @Override
    public tm1 build(ResourceOptions multiFactory) {
        return new KeyedDataLoader(new DataConverter());
    }
}
