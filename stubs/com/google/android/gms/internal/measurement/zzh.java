// Stand-in for an internal helper of Play services measurement (not served): checks that an
// operation got the number of arguments it needs.
package com.google.android.gms.internal.measurement;

import java.util.List;

public final class zzh {

    public static void zza(String operation, int count, List<?> arguments) {
        if (arguments.size() < count) {
            throw new IllegalArgumentException(operation + " operation requires " + count + " parameters found " + arguments.size());
        }
    }
}
