/*
 * Supplier that keeps a key and an index. Each get call passes them to BasicDynaBean.a with the
 * index first and the key second, the reverse of the constructor's order.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.commons.beanutils.BasicDynaBean;

public final class DynaBeanSupplier implements Supplier {
    public final String key;
    public final int index;

    public DynaBeanSupplier(String str, int i) {
        this.key = str;
        this.index = i;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        return BasicDynaBean.a(this.index, this.key);
    }
}
