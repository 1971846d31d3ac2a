/*
 * Lets an IOBinaryOperator be used where the standard BinaryOperator is required, such as a stream
 * reduction, by passing the operator and both arguments to IOStream.D.
 */
package unnamed;

import java.util.function.BinaryOperator;

import org.apache.commons.io.function.IOBinaryOperator;
import org.apache.commons.io.function.IOStream;

public final class IOBinaryOperatorAdapter implements BinaryOperator {
    public final IOBinaryOperator operator;

    public IOBinaryOperatorAdapter(IOBinaryOperator iOBinaryOperator) {
        this.operator = iOBinaryOperator;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        return IOStream.D(this.operator, obj, obj2);
    }
}
