/*
 * Supplies the EaListSerializer descriptor each time it is invoked.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class DefaultInstanceSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return EaListSerializer.descriptor;
    }
}
