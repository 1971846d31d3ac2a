/*
 * Adapts an IOComparator into an IOBinaryOperator: apply passes both operands, along with the
 * stored comparator, to IOBinaryOperator.d.
 */
package unnamed;

import org.apache.commons.io.function.IOBinaryOperator;
import org.apache.commons.io.function.IOComparator;

public final class ComparatorOperator implements IOBinaryOperator {
    public final IOComparator comparator;

    public ComparatorOperator(IOComparator comparator) {
        this.comparator = comparator;
    }

    @Override // org.apache.commons.io.function.IOBinaryOperator
    public final Object apply(Object left, Object right) {
        return IOBinaryOperator.d(this.comparator, left, right);
    }
}
