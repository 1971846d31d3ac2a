/*
 * Adapts the older Commons Lang Functions.FailableRunnable to the newer FailableRunnable interface
 * by running the wrapped action and letting any Throwable it throws propagate.
 */
package unnamed;

import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.function.FailableRunnable;

public final class FailableRunnableAdapter implements FailableRunnable {
    public final Functions.FailableRunnable action;

    public FailableRunnableAdapter(Functions.FailableRunnable action) {
        this.action = action;
    }

    @Override
    public final void run() throws Throwable {
        this.action.run();
    }
}
