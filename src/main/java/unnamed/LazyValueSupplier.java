/*
 * Zero-argument function that calls rx0.k with the owner and the a82 array obtained from the
 * owner's j member through getValue.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class LazyValueSupplier implements Function0 {
    public final cw1 owner;

    public LazyValueSupplier(cw1 owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        cw1 owner = this.owner;
        return rx0.k(owner, (a82[]) owner.j.getValue());
    }
}
