/*
 * Adapts a commons-collections Transformer so each input object is passed to the static BeanMap.b
 * and that call's result is returned.
 */
package unnamed;

import org.apache.commons.beanutils.BeanMap;
import org.apache.commons.collections.Transformer;

public final class BeanMapTransformer implements Transformer {
    @Override
    public final Object transform(Object obj) {
        return BeanMap.b(obj);
    }
}
