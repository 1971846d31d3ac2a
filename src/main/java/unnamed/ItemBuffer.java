/*
 * Pairs a caller-supplied ArrayList with a mutable int count that starts at zero.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemBuffer {

    public int count;

    public final ArrayList items;

    public ItemBuffer(ArrayList items) {
        this.items = items;
    }
}
