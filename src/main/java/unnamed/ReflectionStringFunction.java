/*
 * IntFunction that passes the given int to ReflectionToStringBuilder.a and returns its result.
 */
package unnamed;

import java.util.function.IntFunction;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

public final class ReflectionStringFunction implements IntFunction {
    @Override // java.util.function.IntFunction
    public final Object apply(int size) {
        return ReflectionToStringBuilder.a(size);
    }
}
