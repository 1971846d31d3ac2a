/*
 * Comparator with two modes chosen by kind. Kind 0 uses natural Comparable ordering, and any other
 * value passes the two Files to CrashlyticsReportPersistence.e.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.util.Comparator;

public final class SwitchComparator implements Comparator {
    public final int kind;

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Objects that are not Comparable throw ClassCastException here.
                return ((Comparable) obj).compareTo((Comparable) obj2);
            default:
                return CrashlyticsReportPersistence.e((File) obj, (File) obj2);
        }
    }

    public SwitchComparator(int i) {
        this.kind = i;
    }
}
