package unnamed;

import java.util.function.BinaryOperator;

/**
 * Combiner that appends the second StringBuilder onto the first and returns the first, now
 * changed. The second builder is left unchanged.
 */
public final class StringBuilderCombiner implements BinaryOperator {
    @Override // java.util.function.BiFunction
    public final Object apply(Object obj, Object obj2) {
        return ((StringBuilder) obj).append((StringBuilder) obj2);
    }
}
