/*
 * Adapts the collections Transformer interface by handing each input object straight to BeanMap.d
 * and returning whatever it produces.
 */
package unnamed;

import org.apache.commons.beanutils.BeanMap;
import org.apache.commons.collections.Transformer;

public final class BeanMapTransformer2 implements Transformer {
    @Override // org.apache.commons.collections.Transformer
    public final Object transform(Object obj) {
        return BeanMap.d(obj);
    }
}
