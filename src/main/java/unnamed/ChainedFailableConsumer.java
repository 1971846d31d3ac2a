/*
 * Combines two failable consumers into one; accept hands the first consumer, the second consumer
 * and the input, in that order, to the static FailableConsumer.a helper.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableConsumer;

public final class ChainedFailableConsumer implements FailableConsumer {
    public final FailableConsumer first;
    public final FailableConsumer second;

    public ChainedFailableConsumer(FailableConsumer first, FailableConsumer second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(Object input) {
        FailableConsumer.a(this.first, this.second, input);
    }
}
