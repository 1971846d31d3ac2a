/*
 * Runnable that drains a WorkQueue on the current thread. It polls requests one at a time under
 * the queue's lock, runs each outside the lock with the thread renamed for that request, and
 * reports completion before polling the next. FINE-level logging brackets each run with its
 * elapsed time. If a run throws, the request is completed as failed; an InterruptedException
 * restores the interrupt flag, and any other throwable is rethrown unchecked. The original thread
 * name is restored on every exit path.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class QueueWorker implements Runnable {
    public final WorkQueue target;

    public QueueWorker(WorkQueue workQueue) {
        this.target = workQueue;
    }

    @Override
    public void run() {
        RequestRecord request;
        WorkQueue workQueue = this.target;
        synchronized (workQueue) {
            workQueue.activeCount++;
            request = workQueue.poll();
        }
        // With nothing queued, the worker returns at once without renaming the thread.
        if (request == null) {
            return;
        }
        Thread currentThread = Thread.currentThread();
        String oldName = currentThread.getName();
        Throwable failure;
        while (true) {
            RequestRecord next;
            try {
                currentThread.setName(request.threadName);
                Logger logger = this.target.logger;
                RequestInfo info = request.info;
                // The log level is checked once per request. startTime is -1 when not logging, and
                // then it is never read.
                boolean loggable = logger.isLoggable(Level.FINE);
                long startTime;
                if (loggable) {
                    startTime = System.nanoTime();
                    DiaroUtils2.logRequest(logger, request, info, "starting");
                } else {
                    startTime = -1L;
                }
                long queueNanos;
                try {
                    // The long returned by execute is passed to complete as its second argument.
                    queueNanos = request.execute();
                } catch (Throwable th) {
                    // The failure is logged here and then rethrown so that the outer catch records
                    // it.
                    if (loggable) {
                        DiaroUtils2.logRequest(logger, request, info, "failed a run in " + DiaroUtils2.formatDuration(System.nanoTime() - startTime));
                    }
                    throw th;
                }
                if (loggable) {
                    DiaroUtils2.logRequest(logger, request, info, "finished run in " + DiaroUtils2.formatDuration(System.nanoTime() - startTime));
                }
                WorkQueue workQueue2 = this.target;
                // Completing this request and taking the next one happen in one lock hold, so no
                // other thread that locks the queue can act between the two steps.
                synchronized (workQueue2) {
                    workQueue2.complete(request, queueNanos, true);
                    next = workQueue2.poll();
                }
            } catch (Throwable th) {
                // request still names the request whose run or completion threw.
                failure = th;
                break;
            }
            if (next == null) {
                currentThread.setName(oldName);
                return;
            }
            request = next;
        }
        try {
            WorkQueue workQueue3 = this.target;
            synchronized (workQueue3) {
                // -1 and false report the request to the queue as not completed normally.
                workQueue3.complete(request, -1L, false);
            }
            if (!(failure instanceof InterruptedException)) {
                // rethrow lets checked throwables escape without being declared. The throw keyword
                // is never reached because rethrow throws first.
                throw QueueWorker.<RuntimeException>rethrow(failure);
            }
            // An interrupt is not propagated as an exception; only the thread's interrupt status
            // is set again.
            Thread.currentThread().interrupt();
        } finally {
            currentThread.setName(oldName);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the unchecked cast lets any
        // Throwable leave run unchecked.
        throw (T) thrown;
    }
}
