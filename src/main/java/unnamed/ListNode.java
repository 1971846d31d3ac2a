/*
 * Cache-key node of a circular doubly linked list; a new node points to itself.
 */
package unnamed;

import java.util.ArrayList;

public final class ListNode {
    public final Object value;
    public ArrayList items = null;
    public ListNode next = this;
    public ListNode prev = this;

    public ListNode(CacheKey cacheKey) {
        this.value = cacheKey;
    }
}
