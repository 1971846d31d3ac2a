/*
 * Supplier that waits until get() is called, then calls BasicDynaBean.f with the stored value type
 * and property name and returns its result.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.commons.beanutils.BasicDynaBean;

public final class DynaBeanSupplier2 implements Supplier
{
	public final int valueType;
	public final String name;

	public DynaBeanSupplier2(String name, int valueType) {
		this.name = name;
		this.valueType = valueType;
	}

	@Override
	public final Object get() {
		String propertyName = this.name;
		return BasicDynaBean.f(this.valueType, propertyName);
	}
}
