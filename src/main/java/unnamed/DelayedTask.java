/*
 * Time-ordered task kept in a DelayedTaskQueue heap and compared by timeNanos. Scheduling and
 * disposal both lock the task and then the queue. _heap holds either the owning queue or the
 * REMOVED marker, and once it is REMOVED the task can never be queued again. heapIndex starts at
 * -1.
 */
package unnamed;

import kotlin.Unit;

public abstract class DelayedTask implements Runnable, Comparable, Disposable {
    private volatile Object _heap;
    public int heapIndex;
    public long timeNanos;

    public DelayedTask(long timeNanos) {
        this.timeNanos = timeNanos;
        this.heapIndex = -1;
    }

    /**
     * Returns 0 when the task is added, 1 when the event loop is closed and 2 when the task was
     * already disposed.
     */
    public final int tryScheduleLocked(long now, DelayedTaskQueue queue, EventLoop eventLoop) {
        synchronized (this) {
            if (this._heap == HeapSymbols.REMOVED) {
                return 2;
            }
            synchronized (queue) {
                DelayedTask[] tasks = queue.tasks;
                DelayedTask firstTask = tasks != null ? tasks[0] : null;
                int loopMode = EventLoop.mode;
                // a value of 1 marks the event loop as closed
                if (UnsafeHolder.unsafe.getIntVolatile(eventLoop, EventLoop.CLOSED_OFFSET) == 1) {
                    return 1;
                }
                if (firstTask == null) {
                    queue.timeNow = now;
                } else {
                    long firstTime = firstTask.timeNanos;
                    // If the earliest queued task is already due, its time is used instead of now.
                    // For example, an earliest time of 100, now 150 and timeNow 80 move timeNow to
                    // 100.
                    if (firstTime - now < 0) {
                        now = firstTime;
                    }
                    if (now - queue.timeNow > 0) {
                        queue.timeNow = now;
                    }
                }
                // A task due before timeNow is raised to it, so in that example a task for 90 is
                // stored with time 100.
                if (this.timeNanos - queue.timeNow < 0) {
                    this.timeNanos = queue.timeNow;
                }
                queue.add(this);
                return 0;
            }
        }
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        DelayedTask other = (DelayedTask) obj;
        // Comparing the sign of the difference keeps the order correct across long overflow, as
        // long as the two times are less than 2^63 apart.
        long diff = this.timeNanos - other.timeNanos;
        if (diff > 0) {
            return 1;
        }
        return diff < 0 ? -1 : 0;
    }

    @Override
    public final void dispose() {
        synchronized (this) {
            Object heap = this._heap;
            if (heap == HeapSymbols.REMOVED) {
                return;
            }
            DelayedTaskQueue queue = null;
            if (heap instanceof DelayedTaskQueue) {
                queue = (DelayedTaskQueue) heap;
            }
            if (queue != null) {
                synchronized (queue) {
                    if (this._heap instanceof ThreadSafeHeap) {
                        queue.removeAt(this.heapIndex);
                    }
                }
            }
            // Marking the task REMOVED even when no queue held it makes later tryScheduleLocked
            // calls return 2 and makes setHeap fail.
            this._heap = HeapSymbols.REMOVED;
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public String toString() {
        return "Delayed[nanos=" + this.timeNanos + ']';
    }

    public final void setHeap(DelayedTaskQueue queue) {
        if (this._heap != HeapSymbols.REMOVED) {
            this._heap = queue;
            return;
        }
        ArgumentErrors.fail("Failed requirement.");
    }
}
