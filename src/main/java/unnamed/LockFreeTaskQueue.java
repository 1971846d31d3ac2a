/*
 * Lock-free queue of Runnables built as a chain of ArrayNode segments. A single volatile field
 * points at the current node and is read and swapped through Unsafe. Enqueue, poll and close all
 * work on the current node. When the node signals it can go no further, each of them swings the
 * field to the node's next and tries again.
 */
package unnamed;

import sun.misc.Unsafe;

public class LockFreeTaskQueue {
    public static final long curOffset;

    // Looked up by name for its Unsafe offset.
    private volatile Object _cur$volatile = new ArrayNode(8, false);

    static {
        try {
            // Resolved once at class load; a missing field is rethrown unchecked through
            // sneakyThrow and stops class initialisation.
            curOffset = UnsafeHolder.unsafe.objectFieldOffset(LockFreeTaskQueue.class.getDeclaredField("_cur$volatile"));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public final boolean enqueue(Runnable runnable) {
        while (true) {
            Unsafe unsafe = UnsafeHolder.unsafe;
            ArrayNode arrayNode = (ArrayNode) unsafe.getObjectVolatile(this, curOffset);
            // A result of 0 means the element was added. A result of 1 moves the queue on to the
            // next node and retries. A result of 2 ends the loop, and the method returns false.
            int result = arrayNode.tryAdd(runnable);
            if (result == 0) {
                return true;
            }
            if (result == 1) {
                ArrayNode nextNode = arrayNode.next();
                // The CAS is retried only while the field still holds the old node. If another
                // thread has already moved it, the loop stops and the outer loop rereads it.
                do {
                } while (!unsafe.compareAndSwapObject(this, curOffset, arrayNode, nextNode) && unsafe.getObjectVolatile(this, curOffset) == arrayNode);
            } else if (result == 2) {
                break;
            }
        }
        return false;
    }

    public final void close() {
        while (true) {
            Unsafe unsafe = UnsafeHolder.unsafe;
            ArrayNode arrayNode = (ArrayNode) unsafe.getObjectVolatile(this, curOffset);
            // Repeats on successive nodes until one node's close returns true.
            if (arrayNode.close()) {
                return;
            }
            ArrayNode nextNode = arrayNode.next();
            do {
            } while (!UnsafeHolder.unsafe.compareAndSwapObject(this, curOffset, arrayNode, nextNode) && UnsafeHolder.unsafe.getObjectVolatile(this, curOffset) == arrayNode);
        }
    }

    public final int size() {
        ArrayNode arrayNode = (ArrayNode) UnsafeHolder.unsafe.getObjectVolatile(this, curOffset);
        long state = UnsafeHolder.unsafe.getLongVolatile(arrayNode, ArrayNode.stateOffset);
        // The state packs two 30-bit indices; the size is their masked difference.
        return 0x3fffffff & ((int) ((state & 0xfffffffc0000000L) >> 30) - (int) (0x3fffffffL & state));
    }

    public final Object poll() {
        while (true) {
            Unsafe unsafe = UnsafeHolder.unsafe;
            ArrayNode arrayNode = (ArrayNode) unsafe.getObjectVolatile(this, curOffset);
            Object frozen = ArrayNode.FROZEN;
            Object element = arrayNode.poll();
            // The FROZEN sentinel is never returned to callers. It moves the queue to the next
            // node instead, and any other value, including null, is returned as is.
            if (element != frozen) {
                return element;
            }
            ArrayNode nextNode = arrayNode.next();
            do {
            } while (!UnsafeHolder.unsafe.compareAndSwapObject(this, curOffset, arrayNode, nextNode) && UnsafeHolder.unsafe.getObjectVolatile(this, curOffset) == arrayNode);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
