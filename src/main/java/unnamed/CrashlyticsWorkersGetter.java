/*
 * A no-argument function whose invoke returns the result of CrashlyticsWorkers.Companion.c(); it
 * holds no state of its own.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers;

import kotlin.jvm.functions.Function0;

public final class CrashlyticsWorkersGetter implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return CrashlyticsWorkers.Companion.c();
    }
}
