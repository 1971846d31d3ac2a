/*
 * Adapts a Commons IO IOBinaryOperator to a plain BinaryOperator through a static IOBinaryOperator
 * helper.
 */
package unnamed;

import java.util.function.BinaryOperator;

import org.apache.commons.io.function.IOBinaryOperator;

public final class IOBinaryOperatorAdapter2 implements BinaryOperator {
    public final IOBinaryOperator operator;

    public IOBinaryOperatorAdapter2(IOBinaryOperator iOBinaryOperator) {
        this.operator = iOBinaryOperator;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        // Returns whatever the static helper returns for the wrapped operator and both operands.
        return IOBinaryOperator.c(this.operator, obj, obj2);
    }
}
