/*
 * Binds one function object to two fixed arguments so it can be invoked later with no arguments,
 * either as a supplier of an object or as a boolean supplier. Which getter is called decides
 * whether the stored function is cast to a bi-function or to a bi-predicate.
 */
package unnamed;

import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableBiPredicate;
import org.apache.commons.lang3.function.FailableBooleanSupplier;

public final class BoundFailableSupplier implements FailableBooleanSupplier, Functions.FailableSupplier {
    /**
     * Untyped so one instance can serve either interface; each getter casts it, so calling the
     * getter that does not match the stored type throws ClassCastException.
     */
    public final Object function;
    public final Object first;
    public final Object second;

    public BoundFailableSupplier(Object function, Object first, Object second) {
        this.function = function;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object get() {
        Functions.FailableBiFunction function = (Functions.FailableBiFunction) this.function;
        return Functions.c(function, this.first, this.second);
    }

    @Override
    public boolean getAsBoolean() {
        FailableBiPredicate predicate = (FailableBiPredicate) this.function;
        return Failable.q(predicate, this.first, this.second);
    }
}
