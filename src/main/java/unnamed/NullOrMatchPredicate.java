/*
 * Predicate whose test depends on the mode given at construction: mode 0 accepts any non-null
 * Throwable, and every other mode delegates to Predicates.a.
 */
package unnamed;

import java.util.Objects;
import java.util.function.Predicate;

import org.apache.commons.lang3.function.Predicates;

public final class NullOrMatchPredicate implements Predicate {
    public final int mode;
    
    public NullOrMatchPredicate(int mode) {
        this.mode = mode;
    }
    
    @Override
    public final boolean test(Object t) {
        switch (this.mode) {
            case 0: {
                // A non-null value that is not a Throwable throws ClassCastException here.
                final Throwable th = (Throwable) t;
                return Objects.nonNull(th);
            }
            default: {
                return Predicates.a(t);
            }
        }
    }
}
