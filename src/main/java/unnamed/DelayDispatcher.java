/*
 * Contract for delayed work. One method runs a task after a delay and returns a Disposable handle;
 * the other resumes a continuation after a delay.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface DelayDispatcher {
    Disposable scheduleDelayed(long timeMillis, Task2 task2, CoroutineContext context);

    void scheduleResume(long timeMillis, ResultProducer continuation);
}
