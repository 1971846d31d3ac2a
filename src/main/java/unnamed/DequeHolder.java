/*
 * Process-wide singleton holding a counter and a Kotlin ArrayDeque that callers change directly.
 */
package unnamed;

import kotlin.collections.ArrayDeque;

public final class DequeHolder {
    public static final DequeHolder instance = new DequeHolder();
    public int count;
    public final ArrayDeque items = new ArrayDeque<>();
}
