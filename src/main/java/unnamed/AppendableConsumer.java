/*
 * Adapts an Appendable and a value to a failable bi-consumer by passing both to TypeUtils.d,
 * letting its IOException propagate.
 */
package unnamed;

import java.io.IOException;

import org.apache.commons.lang3.function.FailableBiConsumer;
import org.apache.commons.lang3.reflect.TypeUtils;

public final class AppendableConsumer implements FailableBiConsumer<Appendable, Object, IOException> {
    @Override
    public final void accept(Appendable appendable, Object obj) throws IOException {
        TypeUtils.d(appendable, obj);
    }
}
