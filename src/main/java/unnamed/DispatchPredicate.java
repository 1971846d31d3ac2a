/*
 * One predicate class serving three roles, chosen by the type code fixed at construction: each
 * test casts the shared delegate and the tested value to the types that role needs, then forwards
 * to a library helper or to the delegate itself.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.IntPredicate;
import java.util.function.Predicate;

import org.apache.commons.collections4.bloomfilter.BloomFilter;
import org.apache.commons.collections4.bloomfilter.BloomFilterExtractor;
import org.apache.commons.io.function.IOPredicate;
import org.apache.commons.io.function.IOStream;

public final class DispatchPredicate implements Predicate {
    public final int type;
    public final Object delegate;

    public DispatchPredicate(Object delegate, int type) {
        this.type = type;
        this.delegate = delegate;
    }

    @Override
    public final boolean test(Object value) {
        Object delegate = this.delegate;
        switch (this.type) {
            case 0:
                return BloomFilterExtractor.d((AtomicReference) delegate, (BloomFilter) value);
            case 1:
                return IOStream.z((IOPredicate) delegate, value);
            // Any type other than 0 or 1 lands here: the delegate must be an IntPredicate and the
            // value an Integer, which is unboxed, so a null value throws NullPointerException.
            default:
                return ((IntPredicate) delegate).test((Integer) value);
        }
    }
}
