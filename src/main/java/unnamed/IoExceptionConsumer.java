/*
 * IOConsumer whose action code picks the behaviour. For action 0, the stored IOException and the
 * given observer go to ObservableInputStream.c. For any other action, the given IOException goes
 * to the stored ProxyOutputStream's handleIOException. The stored target must match the action or
 * the cast fails.
 */
package unnamed;

import java.io.IOException;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.input.ObservableInputStream;
import org.apache.commons.io.output.ProxyOutputStream;

public final class IoExceptionConsumer implements IOConsumer {
    public final Object target;
    public final /* synthetic */ int action;

    public /* synthetic */ IoExceptionConsumer(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void accept(Object value) throws IOException {
        int i = this.action;
        Object obj = this.target;
        switch (i) {
            case 0:
                ObservableInputStream.c((IOException) obj, (ObservableInputStream.Observer) value);
                return;
            default:
                ((ProxyOutputStream) obj).handleIOException((IOException) value);
                return;
        }
    }
}
