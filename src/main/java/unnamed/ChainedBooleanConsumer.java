/*
 * Combines two boolean consumers into one; accept hands the first consumer, the second consumer
 * and the value, in that order, to the static BooleanConsumer.a helper.
 */
package unnamed;

import org.apache.commons.lang3.function.BooleanConsumer;

public final class ChainedBooleanConsumer implements BooleanConsumer {
    public final BooleanConsumer first;
    public final BooleanConsumer second;

    public ChainedBooleanConsumer(BooleanConsumer first, BooleanConsumer second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(boolean value) {
        BooleanConsumer.a(this.first, this.second, value);
    }
}
