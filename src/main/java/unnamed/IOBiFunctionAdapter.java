/*
 * Presents an IOBiFunction as a standard BiFunction by passing it and both arguments to the static
 * IOStream.q and returning that result.
 */
package unnamed;

import java.util.function.BiFunction;

import org.apache.commons.io.function.IOBiFunction;
import org.apache.commons.io.function.IOStream;

public final class IOBiFunctionAdapter implements BiFunction {
    public final IOBiFunction function;

    public IOBiFunctionAdapter(IOBiFunction iOBiFunction) {
        this.function = iOBiFunction;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        return IOStream.q(this.function, obj, obj2);
    }
}
