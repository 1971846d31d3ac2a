/*
 * Callable that, when called, returns Memoizer.a applied to the stored function and input.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.function.Function;

import org.apache.commons.lang3.concurrent.Memoizer;

public final class MemoizedCallable implements Callable {
    public final Function function;
    public final Object input;

    public MemoizedCallable(Function function, Object input) {
        this.function = function;
        this.input = input;
    }

    @Override
    public final Object call() {
        return Memoizer.a((Function) this.function, this.input);
    }
}
