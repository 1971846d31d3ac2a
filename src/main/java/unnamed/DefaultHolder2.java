/*
 * Item type whose factory sets content to a new DatabaseHolder; equality requires this exact class
 * plus BaseItem equality, and the hash comes from content alone.
 */
package unnamed;

public final class DefaultHolder2 extends BaseItem {
    public static DefaultHolder2 createDefault() {
        DefaultHolder2 defaultHolder2 = new DefaultHolder2();
        defaultHolder2.content = new DatabaseHolder();
        return defaultHolder2;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof DefaultHolder2) && super.equals(obj);
    }

    @Override
    public final int hashCode() {
        return this.content.hashCode();
    }
}
