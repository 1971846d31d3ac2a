/*
 * Exposes one shared Handler made with the no-argument constructor at class initialization. It
 * binds to the Looper of whichever thread first loads this class, and that thread must have one.
 */
package unnamed;

import android.os.Handler;

public abstract class MainThreadHandler {

    public static final Handler handler = new Handler();
}
