/*
 * Adapts SessionReportingCoordinator.f to java.util.function.Predicate, casting each tested object
 * to ApplicationExitInfo and returning f's answer.
 */
package unnamed;

import android.app.ApplicationExitInfo;

import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;

import java.util.function.Predicate;

public final class ExitInfoPredicate implements Predicate {
    @Override
    public final boolean test(Object other) {
        return SessionReportingCoordinator.f((ApplicationExitInfo) other);
    }
}
