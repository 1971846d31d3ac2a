/*
 * BinaryOperator that casts both arguments to List and returns Streams.ArrayCollector.b applied to
 * them in the same order.
 */
package unnamed;

import java.util.List;
import java.util.function.BinaryOperator;

import org.apache.commons.lang3.Streams;

public final class ListMergeOperator implements BinaryOperator {
    @Override
    public final Object apply(Object obj, Object obj2) {
        return Streams.ArrayCollector.b((List) obj, (List) obj2);
    }
}
