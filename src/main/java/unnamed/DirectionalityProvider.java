/*
 * Kotlin no-argument function whose invoke returns the result of a static CharDirectionality call.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.text.CharDirectionality;

public final class DirectionalityProvider implements Function0 {
    @Override
    public final Object invoke() {
        return CharDirectionality.a();
    }
}
