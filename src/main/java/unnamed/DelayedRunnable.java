/*
 * Delayed task whose run delegates to a wrapped task, with the delay handed to the superclass.
 */
package unnamed;

public final class DelayedRunnable extends DelayedTask {
    public final Task2 task;

    public DelayedRunnable(long delay, Task2 task) {
        super(delay);
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.run();
    }

    @Override
    public final String toString() {
        // Appends the task's own string form to the base description.
        return super.toString() + this.task;
    }
}
