/*
 * Static holders for a weakly held activity reference and a single Toast.
 */
package unnamed;

import android.widget.Toast;

import java.lang.ref.WeakReference;

public abstract class ToastUtils {
    public static WeakReference activityRef;
    public static Toast toast;
}
