/*
 * Stores lists of values grouped by CacheKey in a circular doubly linked list anchored at a
 * sentinel head, with a HashMap indexing each key's node. get moves a node to just after the head
 * and pops its newest value, while put links new nodes just before the head and appends the value.
 * removeOldest walks backward from the node before the head, returning the first value it finds
 * and dropping empty nodes on the way. When an equal key is already indexed, the passed-in key is
 * released and the stored one kept.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public final class GroupedLinkedMap {
    public final HashMap keyIndex = new HashMap();
    public final ListNode head = new ListNode(null);

    public final Object get(CacheKey key) {
        ListNode listNode = (ListNode) this.keyIndex.get(key);
        if (listNode == null) {
            listNode = new ListNode(key);
            this.keyIndex.put(key, listNode);
        } else {
            // An equal key is already indexed, so the caller's copy is released.
            key.release();
        }
        // Unlink the node and move it right after the head
        ListNode previous = listNode.prev;
        previous.next = listNode.next;
        listNode.next.prev = previous;
        listNode.prev = this.head;
        listNode.next = this.head.next;
        listNode.next.prev = listNode;
        ListNode listNode2 = listNode.prev;
        listNode2.next = listNode;
        // Returns the last added value of the group; an empty group yields null but its node stays
        // linked and indexed.
        int size = 0;
        if (listNode.items != null) {
            size = listNode.items.size();
        }
        if (size > 0) {
            return listNode.items.remove(size - 1);
        }
        return null;
    }

    public final void put(CacheKey key, Object value) {
        ListNode listNode = (ListNode) this.keyIndex.get(key);
        if (listNode == null) {
            listNode = new ListNode(key);
            listNode.prev = listNode;
            // Link the new node right before the head
            ListNode listNode2 = this.head;
            listNode.prev = listNode2.prev;
            listNode.next = listNode2;
            listNode2.prev = listNode;
            listNode.prev.next = listNode;
            this.keyIndex.put(key, listNode);
        } else {
            key.release();
        }
        if (listNode.items == null) {
            listNode.items = new ArrayList();
        }
        // Values accumulate per key, and equal values are kept as separate entries.
        listNode.items.add(value);
    }

    public final Object removeOldest() {
        // The walk starts at the end opposite to where get places nodes, so groups not fetched
        // recently are drained first.
        ListNode listNode = this.head.prev;
        while (!listNode.equals(this.head)) {
            Object removeLast = null;
            int size = 0;
            if (listNode.items != null) {
                size = listNode.items.size();
            }
            if (size > 0) {
                removeLast = listNode.items.remove(size - 1);
            }
            if (removeLast != null) {
                return removeLast;
            }
            // Drop the empty node from the list and the index
            ListNode previous = listNode.prev;
            previous.next = listNode.next;
            listNode.next.prev = previous;
            this.keyIndex.remove(listNode.key);
            ((CacheKey) listNode.key).release();
            // The unlinked node still points to its predecessor, so the walk keeps moving
            // backward.
            listNode = listNode.prev;
        }
        return null;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
        boolean z = false;
        for (ListNode listNode = this.head.next; !listNode.equals(this.head); listNode = listNode.next) {
            z = true;
            sb.append('{');
            sb.append(listNode.key);
            sb.append(':');
            sb.append(listNode.items != null ? listNode.items.size() : 0);
            sb.append("}, ");
        }
        if (z) {
            // Trims the trailing ", " of the last entry, giving for example "GroupedLinkedMap(
            // {k1:2}, {k2:0} )" in order from the head's next node.
            sb.delete(sb.length() - 2, sb.length());
        }
        sb.append(" )");
        return sb.toString();
    }
}
