/*
 * Exposes an IOPredicate as a java.util.function.Predicate: test passes the wrapped predicate and
 * the value to a static IOStream helper.
 */
package unnamed;

import java.util.function.Predicate;

import org.apache.commons.io.function.IOPredicate;
import org.apache.commons.io.function.IOStream;

public final class IOPredicateAdapter implements Predicate {
    public final IOPredicate predicate;

    public IOPredicateAdapter(IOPredicate predicate) {
        this.predicate = predicate;
    }

    @Override
    public final boolean test(Object value) {
        return IOStream.b(this.predicate, value);
    }
}
