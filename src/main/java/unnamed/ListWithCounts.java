/*
 * Pairs a list with an owner reference and a four-slot int array that starts as all zeros.
 */
package unnamed;

import java.util.List;

public final class ListWithCounts {
    public final List items;
    public final OwnerRef owner;
    public final int[] counts;

    public ListWithCounts(List list, OwnerRef ownerRef) {
        this.items = list;
        this.owner = ownerRef;
        this.counts = new int[4];
    }
}
