/*
 * One target serves two interfaces. As a transport Transformer, it passes the logger target and a
 * session event to a static EventGDTLogger helper. As an IOSupplier, it reads through a static
 * UncheckedBufferedReader helper. Which method may be called depends on the target's real type.
 */
package unnamed;

import com.google.android.datatransport.Transformer;
import com.google.firebase.sessions.EventGDTLogger;
import com.google.firebase.sessions.SessionEvent;

import org.apache.commons.io.function.IOSupplier;
import org.apache.commons.io.input.UncheckedBufferedReader;

public final class SessionEventTransformer implements Transformer, IOSupplier {
    public final Object target;

    public SessionEventTransformer(Object a) {
        this.target = a;
    }

    @Override // com.google.android.datatransport.Transformer
    public Object apply(Object obj) {
        return EventGDTLogger.a((EventGDTLogger) this.target, (SessionEvent) obj);
    }

    @Override // org.apache.commons.io.function.IOSupplier
    public Object get() {
        return UncheckedBufferedReader.s((UncheckedBufferedReader) this.target);
    }
}
