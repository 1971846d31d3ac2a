/*
 * Stores a callback and the device's scaled touch slop, read once from ViewConfiguration at
 * construction, along with down coordinates and a swiping flag that callers can change.
 */
package unnamed;

import android.content.Context;
import android.view.ViewConfiguration;

import kotlin.jvm.functions.Function1;

public final class TouchSlopHolder {
    public final Function1 callback;
    public float downX;
    public float downY;
    public boolean swiping;
    public final int touchSlop;

    public TouchSlopHolder(Context context, Function1 callback) {
        this.callback = callback;
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        this.touchSlop = viewConfiguration.getScaledTouchSlop();
    }
}
