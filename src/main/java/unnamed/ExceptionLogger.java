/*
 * Writes a throwable and its stack trace to the error log under the tag "Diaro".
 */
package unnamed;

import android.util.Log;

public final class ExceptionLogger {
    public static void log(Throwable e) {
        Log.e("Diaro", String.valueOf(e.getMessage()), e);
    }
}
