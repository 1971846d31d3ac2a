/*
 * Holds a CrashlyticsCore and defers a static call on it until call() runs, so the step can be
 * handed on as a Callable. call() returns that call's result unchanged.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

import java.util.concurrent.Callable;

public final class CrashlyticsCallable implements Callable {
    public final CrashlyticsCore crashlytics;

    public CrashlyticsCallable(CrashlyticsCore crashlyticsCore) {
        this.crashlytics = crashlyticsCore;
    }

    @Override
    public final Object call() {
        return CrashlyticsCore.b(this.crashlytics);
    }
}
