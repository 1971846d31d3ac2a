/*
 * Combines a three-argument IO function and a one-argument IO function into one IOTriFunction. Its
 * apply passes both stored functions and the three arguments to a static IOTriFunction helper and
 * returns that helper's result.
 */
package unnamed;

import java.io.IOException;

import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOTriFunction;

public final class ComposedTriFunction implements IOTriFunction {

    public final IOTriFunction triFunction;
    public final IOFunction afterFunction;

    public ComposedTriFunction(IOTriFunction triFunction, IOFunction afterFunction) {
        this.triFunction = triFunction;
        this.afterFunction = afterFunction;
    }

    @Override
    public final Object apply(Object first, Object second, Object third) throws IOException {
        // apply declares IOException, so anything the delegated call throws reaches the caller
        // unchanged.
        return IOTriFunction.b(triFunction, afterFunction, first, second, third);
    }
}
