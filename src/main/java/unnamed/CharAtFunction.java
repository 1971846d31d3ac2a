/*
 * Adapts a char array to an IntFunction: apply passes the stored array and the index to
 * ArrayUtils.v.
 */
package unnamed;

import java.util.function.IntFunction;

import org.apache.commons.lang3.ArrayUtils;

public final class CharAtFunction implements IntFunction {
    public final char[] chars;

    public CharAtFunction(char[] cArr) {
        this.chars = cArr;
    }

    @Override
    public final Object apply(int i) {
        return ArrayUtils.v(this.chars, i);
    }
}
