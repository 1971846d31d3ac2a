/*
 * Adapts a commons-collections Transformer onto BeanMap.f, passing each input through and
 * returning its result.
 */
package unnamed;

import org.apache.commons.beanutils.BeanMap;
import org.apache.commons.collections.Transformer;

public final class BeanMapTransformer3 implements Transformer {
    @Override
    public final Object transform(Object input) {
        return BeanMap.f(input);
    }
}
