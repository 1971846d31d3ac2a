/*
 * Transformer that holds one Equator and maps each input by passing the equator and that object to
 * CollectionUtils.a, returning its result.
 */
package unnamed;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Equator;
import org.apache.commons.collections4.Transformer;

public final class EquatorTransformer implements Transformer {
    public final Equator equator;

    public EquatorTransformer(Equator equator) {
        this.equator = equator;
    }

    public final Object transform(Object obj) {
        return CollectionUtils.a(this.equator, obj);
    }
}
