/*
 * Binds one Crashlytics session event into a java.util.function.Function. Each apply call passes
 * that event and the incoming ProfilingManagerInfo to CrashlyticsReportPersistence.b and returns
 * its result.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.util.function.Function;

public final class EventMapper implements Function {
    public final CrashlyticsReport.Session.Event event;

    public EventMapper(CrashlyticsReport.Session.Event event) {
        this.event = event;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        CrashlyticsReport.Session.Event event = this.event;
        // An input that is not a ProfilingManagerInfo makes this cast throw ClassCastException.
        return CrashlyticsReportPersistence.b(event, (CrashlyticsReport.ProfilingManagerInfo) obj);
    }
}
