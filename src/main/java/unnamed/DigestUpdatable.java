/*
 * Contract for objects that write their content into a MessageDigest, with equals and hashCode
 * declared alongside; it also exposes a shared UTF-8 Charset constant.
 */
package unnamed;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface DigestUpdatable {
    Charset UTF_8_CHARSET = Charset.forName("UTF-8");

    boolean equals(Object obj);

    int hashCode();

    void updateDigest(MessageDigest messageDigest);
}
