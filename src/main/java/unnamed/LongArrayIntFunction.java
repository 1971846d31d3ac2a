/*
 * IntFunction over a stored long array; each call returns the result of ArrayUtils.s for the array
 * and the given index, as an object.
 */
package unnamed;

import java.util.function.IntFunction;

import org.apache.commons.lang3.ArrayUtils;

public final class LongArrayIntFunction implements IntFunction {
    public final long[] values;

    public LongArrayIntFunction(long[] values) {
        this.values = values;
    }

    @Override
    public final Object apply(int index) {
        return ArrayUtils.s(this.values, index);
    }
}
