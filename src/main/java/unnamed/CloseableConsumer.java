/*
 * IOConsumer that closes each accepted object through IOUtils.close. Anything that is not a
 * Closeable fails the cast with ClassCastException.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

import org.apache.commons.io.IOUtils;
import org.apache.commons.io.function.IOConsumer;

public final class CloseableConsumer implements IOConsumer {
    @Override // org.apache.commons.io.function.IOConsumer
    public final void accept(Object obj) throws IOException {
        IOUtils.close((Closeable) obj);
    }
}
