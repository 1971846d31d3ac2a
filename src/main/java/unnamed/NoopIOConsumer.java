/*
 * IOConsumer whose accept forwards its argument to the static IOConsumer helper.
 */
package unnamed;

import org.apache.commons.io.function.IOConsumer;

public final class NoopIOConsumer implements IOConsumer {
    @Override
    public final void accept(Object obj) {
        IOConsumer.a(obj);
    }
}
