/*
 * Waits until a tracked view has a usable size, then reports its width and height to every pending
 * callback and unregisters itself. The tracker is held only weakly, so once it is collected each
 * call does nothing. The method always returns true, so drawing goes ahead.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class WeakPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final WeakReference trackerRef;

    public WeakPreDrawListener(ViewSizeTracker tracker) {
        this.trackerRef = new WeakReference(tracker);
    }

    @Override
    public final boolean onPreDraw() {
        if (Log.isLoggable("CustomViewTarget", 2)) {
            StringBuilder message = new StringBuilder("OnGlobalLayoutListener called attachStateListener=");
            message.append(this);
            Log.v("CustomViewTarget", message.toString());
        }

        // Null once the tracker has been garbage-collected.
        ViewSizeTracker tracker = (ViewSizeTracker)this.trackerRef.get();
        if (tracker != null) {
            ArrayList callbacks = tracker.callbacks;
            View view = tracker.view;
            if (!callbacks.isEmpty()) {
                int paddingLeft = view.getPaddingLeft();
                int paddingRight = view.getPaddingRight();
                ViewGroup.LayoutParams widthParams = view.getLayoutParams();
                int width;
                // Without layout params, the requested size is taken as 0.
                if (widthParams != null) {
                    width = widthParams.width;
                } else {
                    width = 0;
                }

                width = tracker.getTargetDimension(view.getWidth(), width, paddingLeft + paddingRight);
                int paddingTop = view.getPaddingTop();
                int paddingBottom = view.getPaddingBottom();
                ViewGroup.LayoutParams heightParams = view.getLayoutParams();
                int height;
                if (heightParams != null) {
                    height = heightParams.height;
                } else {
                    height = 0;
                }

                height = tracker.getTargetDimension(view.getHeight(), height, paddingTop + paddingBottom);
                // Both sizes must be positive or Integer.MIN_VALUE. For example, width 200 and
                // height 0 leaves the callbacks waiting for a later pre-draw.
                if ((width > 0 || width == Integer.MIN_VALUE) && (height > 0 || height == Integer.MIN_VALUE)) {
                    // Iterating over a copy lets a callback change the original list without a
                    // ConcurrentModificationException.
                    ArrayList callbacksCopy = new ArrayList(callbacks);
                    Iterator iterator = callbacksCopy.iterator();

                    while(iterator.hasNext()) {
                        ((com.bumptech.glide.request.a)iterator.next()).l(width, height);
                    }

                    ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                    // Calling removeOnPreDrawListener on an observer that is no longer alive
                    // throws IllegalStateException, hence this check.
                    if (viewTreeObserver.isAlive()) {
                        viewTreeObserver.removeOnPreDrawListener(tracker.preDrawListener);
                    }

                    // Dropping the listener and clearing the callbacks means each one is notified
                    // only once per registration.
                    tracker.preDrawListener = null;
                    callbacks.clear();
                }
            }
        }

        // Returning true lets the current frame draw.
        return true;
    }
}
