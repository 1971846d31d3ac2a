/*
 * Interrupts the thread that created the task when it is cancelled, unless the work finished
 * first, and then undoes that interrupt once the work ends. A single int state, changed only
 * through Unsafe compare-and-swap, decides the winner of the race between onCancel and
 * clearInterrupt. onCancel moves 0 to 2, interrupts the target thread, then publishes 3.
 * clearInterrupt either moves 0 to 1 and disposes the cancel handle, or waits out state 2 and
 * clears the interrupt flag. Thread.interrupted clears the calling thread's flag, so
 * clearInterrupt only undoes the interrupt when it runs on targetThread.
 */
package unnamed;

import sun.misc.Unsafe;

/**
 * Interrupts the thread that created it when cancelled, unless the work has finished first.
 * States: 0 - running, 1 - finished, 2 - interrupting, 3 - interrupted.
 */
public final class CancellableTask extends CancellationNode {
    /**
     * Memory offset of the state field, used by every Unsafe read, write and compare-and-swap
     * below.
     */
    public static final long STATE_OFFSET;
    private volatile int _state$volatile;
    public Disposable cancelHandle;
    public final Thread targetThread = Thread.currentThread();

    static {
        try {
            // The string must match the volatile field's declared name, or class initialisation
            // fails.
            STATE_OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset(CancellableTask.class.getDeclaredField("_state$volatile"));
        } catch (Throwable thrown) {
            // Rethrows the reflective failure as it is, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    public static void invalidState(int state) {
        throw new IllegalStateException(("Illegal state " + state).toString());
    }

    @Override
    public final boolean isOnCancelling() {
        return true;
    }

    @Override
    public final void onCancel(Throwable cause) {
        Unsafe unsafe;
        long offset;
        int state;
        do {
            unsafe = UnsafeAccess.UNSAFE;
            offset = STATE_OFFSET;
            state = unsafe.getIntVolatile(this, offset);
            // Any non-zero state means the work already finished or a cancel already ran, so a
            // repeated cancel does nothing.
            if (state != 0) {
                if (state != 1 && state != 2 && state != 3) {
                    invalidState(state);
                    // Unreachable, because invalidState always throws; the throw only ends the
                    // branch for the compiler.
                    throw null;
                }
                return;
            }
        } while (!unsafe.compareAndSwapInt(this, STATE_OFFSET, state, 2));
        // State 2 stays visible during the interrupt, so clearInterrupt cannot see 3 before the
        // interrupt has actually been sent.
        this.targetThread.interrupt();
        unsafe.putIntVolatile(this, offset, 3);
    }

    public final void clearInterrupt() {
        while (true) {
            Unsafe unsafe = UnsafeAccess.UNSAFE;
            long offset = STATE_OFFSET;
            int state = unsafe.getIntVolatile(this, offset);
            // State 2 is left to spin until onCancel publishes 3, because clearing the flag
            // earlier could run before the interrupt lands.
            if (state != 0) {
                if (state != 2) {
                    if (state != 3) {
                        invalidState(state);
                        throw null;
                    }
                    // Clears the pending interrupt that onCancel set on the calling thread.
                    Thread.interrupted();
                    return;
                }
                // interruption in progress, wait for it to finish
                continue;
            }
            // Winning this swap marks the work finished, so any later onCancel returns without
            // interrupting; the cancel handle is then disposed if one was set.
            if (unsafe.compareAndSwapInt(this, offset, state, 1)) {
                Disposable handle = this.cancelHandle;
                if (handle != null) {
                    handle.dispose();
                }
                return;
            }
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
