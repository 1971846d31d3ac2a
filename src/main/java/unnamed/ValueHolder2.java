/*
 * Holds one value in a final field, set once by the constructor.
 */
package unnamed;

public final class ValueHolder2 {
	public final Object value;

	public ValueHolder2(Object value) {
		this.value = value;
	}
}
