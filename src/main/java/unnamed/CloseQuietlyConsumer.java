/*
 * Consumer that closes each given Closeable through IOUtils.closeQuietly, so a failing close
 * throws no IOException.
 */
package unnamed;

import java.io.Closeable;
import java.util.function.Consumer;

import org.apache.commons.io.IOUtils;

public final class CloseQuietlyConsumer implements Consumer {
    @Override // java.util.function.Consumer
    public final void accept(Object t) {
        IOUtils.closeQuietly((Closeable) t);
    }
}
