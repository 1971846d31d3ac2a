/*
 * Lifecycle contract for a task: state queries, comparison with another task, and pause, resume
 * and clear operations.
 */
package unnamed;

public interface TaskState {
    boolean hasChildren();

    boolean isCanceled();

    void clear();

    boolean isStarted();

    boolean isSameAs(TaskState taskState);

    boolean isRunning();

    void resume();

    void pause();
}
