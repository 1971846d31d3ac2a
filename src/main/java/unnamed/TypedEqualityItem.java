/*
 * Item equal only to another TypedEqualityItem that the base class also deems equal. Its hash
 * comes from the value field.
 */
package unnamed;

public final class TypedEqualityItem extends BaseItem {
    @Override
    public final boolean equals(Object other) {
        return (other instanceof TypedEqualityItem) && super.equals(other);
    }

    @Override
    public final int hashCode() {
        return value.hashCode();
    }
}
