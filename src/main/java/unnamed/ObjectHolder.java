/*
 * Mutable box for one value, read and written through its public field.
 */
package unnamed;

public final class ObjectHolder<T> {
   public T target;
}
