/*
 * Exposes an IO-throwing unary operator as a standard UnaryOperator, forwarding each value with
 * the wrapped operator to a static helper on IOUnaryOperator.
 */
package unnamed;

import java.util.function.UnaryOperator;

import org.apache.commons.io.function.IOUnaryOperator;

public final class IOUnaryOperatorAdapter implements UnaryOperator {
    public final IOUnaryOperator delegate;

    public IOUnaryOperatorAdapter(IOUnaryOperator iOUnaryOperator) {
        this.delegate = iOUnaryOperator;
    }

    @Override // java.util.function.UnaryOperator, java.util.function.Function
    public final Object apply(Object obj) {
        return IOUnaryOperator.r(obj, this.delegate);
    }
}
