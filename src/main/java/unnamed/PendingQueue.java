/*
 * Holds one ArrayDeque, with no size limit set, that callers use directly.
 */
package unnamed;

import java.util.ArrayDeque;

public final class PendingQueue {
    public final ArrayDeque queue = new ArrayDeque();
}
