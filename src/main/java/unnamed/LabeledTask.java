/*
 * Timed task that runs a wrapped Runnable and describes itself as text.
 */
package unnamed;

public final class LabeledTask extends TimedTask {
    public final Runnable task;

    public LabeledTask(Runnable runnable, long j, boolean z) {
        super(j, z);
        this.task = runnable;
    }

    @Override
    public final void run() {
        this.task.run();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Task[");
        // Builds "Task[" plus the runnable's class name, '@', the id from Sentinel and the
        // timestamp; the helper then gets the mode text and a closing bracket.
        StringBuilder details = sb.append(this.task.getClass().getSimpleName()).append('@').append(Sentinel.identityHexString(this.task)).append(", ").append(this.timestamp).append(", ");
        return StringBuilders.appendStringChar(']', this.blocking ? "Blocking" : "Non-blocking", details);
    }
}
