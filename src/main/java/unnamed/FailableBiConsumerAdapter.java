/*
 * Stateless FailableBiConsumer that passes both arguments straight to a static helper on
 * FailableBiConsumer.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableBiConsumer;

public final class FailableBiConsumerAdapter implements FailableBiConsumer {
    @Override // org.apache.commons.lang3.function.FailableBiConsumer
    public final void accept(Object obj, Object obj2) {
        FailableBiConsumer.b(obj, obj2);
    }
}
