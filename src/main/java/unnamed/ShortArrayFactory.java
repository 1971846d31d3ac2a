/*
 * Adapts ArrayUtils.o to IntFunction, binding the stored short array and passing each int argument
 * as the second parameter.
 */
package unnamed;

import java.util.function.IntFunction;

import org.apache.commons.lang3.ArrayUtils;

public final class ShortArrayFactory implements IntFunction {
    public final short[] array;
    
    public ShortArrayFactory(short[] array) {
        this.array = array;
    }
    
    @Override
    public final Object apply(int i) {
        return ArrayUtils.o(array, i);
    }
}
