/*
 * Holds a list of items and rejects null.
 */
package unnamed;

import java.util.List;

public final class ItemsHolder {

    public final List items;

    public ItemsHolder(List list) {
        // Calling getClass throws NullPointerException for a null list.
        list.getClass();
        this.items = list;
    }
}
