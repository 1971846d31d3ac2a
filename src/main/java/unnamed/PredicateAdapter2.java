/*
 * Acts as a predicate whose test is chosen by a kind fixed at construction. Kind 0 checks the
 * argument, cast to IOFileFilter, against the stored File through an AndFileFilter helper. Kind 1
 * tests membership in the stored CollectionBag. Any other kind checks the argument Method against
 * the stored Class through a MethodUtils helper. The stored target must match the kind or the cast
 * fails.
 */
package unnamed;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.function.Predicate;

import org.apache.commons.collections4.bag.CollectionBag;
import org.apache.commons.io.filefilter.AndFileFilter;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.lang3.reflect.MethodUtils;

public final class PredicateAdapter2 implements Predicate {
    public final int kind;
    public final Serializable target;

    public PredicateAdapter2(Serializable serializable, int i) {
        this.kind = i;
        this.target = serializable;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        int i = this.kind;
        Serializable serializable = this.target;
        switch (i) {
            case 0:
                return AndFileFilter.c((File) serializable, (IOFileFilter) obj);
            case 1:
                return ((CollectionBag) serializable).contains(obj);
            default:
                return MethodUtils.h((Class) serializable, (Method) obj);
        }
    }
}
