/*
 * Adapts CompositeFileComparator's static b call to IntFunction. apply passes its int argument
 * straight through and returns the result.
 */
package unnamed;

import java.util.function.IntFunction;

import org.apache.commons.io.comparator.CompositeFileComparator;

public final class FileComparatorFactory implements IntFunction {
    @Override
    public final Object apply(int size) {
        return CompositeFileComparator.b(size);
    }
}
