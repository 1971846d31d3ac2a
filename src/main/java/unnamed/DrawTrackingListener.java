/*
 * Draw listener that, on every draw pass, posts a new ViewDrawListenerRemover built from itself to
 * the main handler, so that runnable runs after the draw callback returns rather than inside it. A
 * burst of draws can queue several such runnables.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

public final class DrawTrackingListener implements ViewTreeObserver.OnDrawListener {
    @NonNull
    public final ViewDrawTracker owner;

    @NonNull
    public final View view;

    @Override
    public final void onDraw() {
        ViewDrawListenerRemover runnable = new ViewDrawListenerRemover(this, this);
        Handler handler = AppUtils.getMainHandler();

        handler.post(runnable);
    }

    public DrawTrackingListener(@NonNull ViewDrawTracker thiz, @NonNull View view) {
        this.owner = thiz;
        this.view = view;
    }
}
