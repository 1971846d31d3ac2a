/*
 * Consumer that casts each accepted element to Enum and passes it to EnumUtils.a together with the
 * set it was built with.
 */
package unnamed;

import java.util.EnumSet;
import java.util.function.Consumer;

import org.apache.commons.lang3.EnumUtils;

public final class EnumSetAdder implements Consumer {
    public final EnumSet set;

    public EnumSetAdder(EnumSet enumSet) {
        this.set = enumSet;
    }

    @Override
    public final void accept(Object obj) {
        EnumUtils.a(this.set, (Enum) obj);
    }
}
