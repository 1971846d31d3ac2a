/*
 * Disposable wrapper that cancels a scheduled future.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

public final class ScheduledFutureHandle implements Disposable
{
    public final ScheduledFuture future;

    @Override
    public final void dispose()
    {
        // Passing false lets an already running task finish; only runs not yet started are
        // stopped.
        this.future.cancel(false);
    }

    @Override
    public final String toString()
    {
        return "DisposableFutureHandle[" + this.future + ']';
    }

    public ScheduledFutureHandle(ScheduledFuture scheduledFuture)
    {
        this.future = scheduledFuture;
    }
}
