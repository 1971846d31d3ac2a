/*
 * Combines an IOFunction and a Consumer into one IOConsumer. Each accept passes both of them,
 * together with the element, to IOFunction.d.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOFunction;

public final class FunctionConsumer2 implements IOConsumer {

    public final IOFunction function;
    public final Consumer consumer;

    public FunctionConsumer2(IOFunction ioFunction, Consumer consumer) {

        this.function = ioFunction;
        this.consumer = consumer;
    }

    @Override
    public final void accept(Object obj) {
        IOFunction.d(function, consumer, obj);
    }
}
