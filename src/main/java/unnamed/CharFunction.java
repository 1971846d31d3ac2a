/*
 * Adapts a Kotlin one-argument function so each boxed Character is unboxed and passed to
 * InstantKt.d.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.time.InstantKt;

public final class CharFunction implements Function1 {

    @Override
    public final Object invoke(Object obj) {
        return InstantKt.d(((Character) obj).charValue());
    }
}
