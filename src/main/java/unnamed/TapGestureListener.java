/*
 * A gesture listener that forwards confirmed single taps and double taps to two Kotlin callbacks,
 * passing along the MotionEvent.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import kotlin.jvm.functions.Function1;

public final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final Function1 onSingleTap;
    public final Function1 onDoubleTapAction;

    public TapGestureListener(Function1 function1, Function1 function12) {
        this.onSingleTap = function1;
        this.onDoubleTapAction = function12;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        this.onDoubleTapAction.invoke(motionEvent);
        // Returns false, so the double tap is reported as not consumed.
        return false;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        this.onSingleTap.invoke(motionEvent);
        return false;
    }
}
