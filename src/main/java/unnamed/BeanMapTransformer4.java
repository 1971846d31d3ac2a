/*
 * Adapts BeanMap.c to the Transformer interface: each input object goes straight to it, and its
 * result is returned.
 */
package unnamed;

import org.apache.commons.beanutils.BeanMap;
import org.apache.commons.collections.Transformer;

public final class BeanMapTransformer4 implements Transformer {

    @Override
    public final Object transform(final Object obj) {
        return BeanMap.c(obj);
    }
}
