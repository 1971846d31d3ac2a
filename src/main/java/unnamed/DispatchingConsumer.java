/*
 * Consumer that forwards each accepted value to one of two static library calls, chosen by the
 * kind fixed at construction. target and extra are stored once and passed along with every value.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;

import java.io.Serializable;
import java.util.EnumSet;
import java.util.function.Consumer;

import org.apache.commons.lang3.EnumUtils;

public final class DispatchingConsumer implements Consumer {
    public final int kind;
    public final Object target;
    public final Serializable extra;
    
    public DispatchingConsumer(Object target, Serializable extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }
    
    @Override
    public final void accept(Object t) {
        // Kind 0 casts target to long[], extra to EnumSet and the value to Enum; any other kind
        // casts to SessionReportingCoordinator, String and Integer. A mismatched type throws
        // ClassCastException.
        switch (this.kind) {
            case 0: {
                EnumUtils.b((long[]) this.target, (EnumSet) this.extra, (Enum) t);
                break;
            }
            default: {
                SessionReportingCoordinator.e((SessionReportingCoordinator) this.target, (String) this.extra, (Integer) t);
                break;
            }
        }
    }
}
