/*
 * Answers each requested int by passing it, together with the stored double array, to
 * ArrayUtils.p.
 */
package unnamed;

import java.util.function.IntFunction;

import org.apache.commons.lang3.ArrayUtils;

public final class DoubleArrayGenerator implements IntFunction {
    public final double[] values;

    public DoubleArrayGenerator(double[] dArr) {
        this.values = dArr;
    }

    @Override
    public final Object apply(int i) {
        return ArrayUtils.p(this.values, i);
    }
}
