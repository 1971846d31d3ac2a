/*
 * Function that routes apply by kind. Kind 0 calls IOStream's static helper with the stored
 * IOFunction. Kind 1 calls LogFactoryImpl.newInstance with the argument as a name. Any other kind
 * calls Streams.ArrayCollector's static helper with the argument as a list.
 */
package unnamed;

import java.util.List;
import java.util.function.Function;

import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOStream;
import org.apache.commons.lang3.stream.Streams;
import org.apache.commons.logging.impl.LogFactoryImpl;

public final class StreamDispatchFunction implements Function {
    public final int kind;

    public StreamDispatchFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return IOStream.p((IOFunction) this.target, obj);
            case 1:
                return ((LogFactoryImpl) this.target).newInstance((String) obj);
            default:
                return Streams.ArrayCollector.a((Streams.ArrayCollector) this.target, (List) obj);
        }
    }

    public final Object target;

}
