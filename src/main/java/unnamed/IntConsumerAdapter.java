/*
 * IOIntConsumer whose accept passes each int to a static IOIntConsumer helper.
 */
package unnamed;

import org.apache.commons.io.function.IOIntConsumer;

public final class IntConsumerAdapter implements IOIntConsumer {
    @Override // org.apache.commons.io.function.IOIntConsumer
    public final void accept(int i) {
        IOIntConsumer.d(i);
    }
}
