/*
 * Lets a Function be used as a Consumer: accept calls the function on the value and discards the
 * result.
 */
package unnamed;

import java.util.function.Consumer;
import java.util.function.Function;

public final class FunctionConsumer implements Consumer {
    public final Function function;

    public FunctionConsumer(Function function) {
        this.function = function;
    }

    @Override  public final void accept(Object obj) {
        this.function.apply(obj);
    }
}
