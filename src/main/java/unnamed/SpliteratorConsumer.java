package unnamed;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOSpliterator;

/**
 * Feeds the given consumer every element still remaining in the bound spliterator.
 */
public final class SpliteratorConsumer implements IOConsumer {

    public final IOSpliterator spliterator;

    public SpliteratorConsumer(IOSpliterator spliterator) {
        this.spliterator = spliterator;
    }

    @Override
    public final void accept(Object consumer) {
        // The argument must be an IOConsumer; anything else throws ClassCastException.
        spliterator.forEachRemaining((IOConsumer) consumer);
    }
}
