/*
 * Runnable that, when run, calls a static no-argument method of CrashlyticsWorker and nothing
 * else.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;

public final class CrashlyticsRunnable implements Runnable {
    @Override
    public final void run() {
        CrashlyticsWorker.c();
    }
}
