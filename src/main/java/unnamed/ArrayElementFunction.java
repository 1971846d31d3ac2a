/*
 * Exposes the captured array as an IntFunction: each index is handed, together with the array, to
 * ClassUtils.f, and that result is returned.
 */
package unnamed;

import java.util.function.IntFunction;

import org.apache.commons.lang3.ClassUtils;

public final class ArrayElementFunction implements IntFunction<Object> {
    public final Object[] target;

    public ArrayElementFunction(Object[] target) {
        this.target = target;
    }

    @Override
    public final Object apply(final int value) {
        return ClassUtils.f(target, value);
    }
}
