/*
 * An IOConsumer that passes each IOException it receives to one ProxyWriter's handleIOException,
 * so the exception is dealt with by that writer's own handling instead of here.
 */
package unnamed;

import java.io.IOException;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.output.ProxyWriter;

public final class ProxyWriterExceptionHandler implements IOConsumer {
    public final ProxyWriter writer;

    public ProxyWriterExceptionHandler(ProxyWriter proxyWriter) {
        this.writer = proxyWriter;
    }

    @Override // org.apache.commons.io.function.IOConsumer
    public final void accept(Object obj) throws IOException {
        this.writer.handleIOException((IOException) obj);
    }
}
