/*
 * Adapts an IOFunction into a java.util.function.Function: apply hands the mapper and the element
 * to IOStream.F.
 */
package unnamed;

import java.util.function.Function;

import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOStream;

public final class StreamMapFunction implements Function {
    public final IOFunction mapper;

    public StreamMapFunction(IOFunction mapper) {
        this.mapper = mapper;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return IOStream.F(this.mapper, obj);
    }
}
