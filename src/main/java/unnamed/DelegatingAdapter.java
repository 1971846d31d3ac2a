/*
 * One adapter for three library callback interfaces; how the two stored objects are read depends
 * on which method is called, and each method forwards to a static helper on the matching library
 * class.
 */
package unnamed;

import org.apache.commons.collections4.bloomfilter.ArrayCountingBloomFilter;
import org.apache.commons.collections4.bloomfilter.CellExtractor;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableBooleanSupplier;
import org.apache.commons.lang3.function.FailablePredicate;

public final class DelegatingAdapter implements CellExtractor.CellPredicate, FailableBooleanSupplier, IOFunction {
    public final Object first;
    public final Object second;

    public DelegatingAdapter(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public Object apply(Object obj) {
        // Here both stored objects must be IOFunction instances.
        return IOFunction.c((IOFunction) this.first, (IOFunction) this.second, obj);
    }

    @Override
    public boolean getAsBoolean() {
        // Here first must be a FailablePredicate; second is passed unchanged.
        return Failable.o((FailablePredicate) this.first, this.second);
    }

    @Override
    public boolean test(int cell, int idx) {
        // Here first must be an ArrayCountingBloomFilter and second an int array.
        return ArrayCountingBloomFilter.j((ArrayCountingBloomFilter) this.first, (int[]) this.second, cell, idx);
    }
}
