/*
 * Base gesture listener that also receives view touches. It creates a GestureDetector on the
 * host's context with itself as the listener, and it starts in state 0.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.View;

public abstract class GestureTouchListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
    public GestureCallback callback;
    public final GestureDetector detector;
    public final GestureHost host;
    public int state = 0;

    public GestureTouchListener(GestureHost host) {
        this.host = host;
        this.detector = new GestureDetector(host.getContext(), this);
    }
}
