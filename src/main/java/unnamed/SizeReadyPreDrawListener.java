/*
 * Pre-draw hook that waits until a view has a usable size and then notifies pending image
 * requests. It holds the size determiner only weakly, so once the determiner is collected it does
 * nothing. When both resolved dimensions are valid, it calls onSizeReady on each queued request,
 * unregisters the determiner's listener and empties the queue, so each batch is notified once.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.bumptech.glide.request.SingleRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class SizeReadyPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final WeakReference<ViewSizeDeterminer> viewRef;

    public SizeReadyPreDrawListener(ViewSizeDeterminer sizeDeterminer) {
        this.viewRef = new WeakReference<>(sizeDeterminer);
    }

    @Override  public final boolean onPreDraw() {
        if (Log.isLoggable("ViewTarget", 2)) {
            Log.v("ViewTarget", "OnGlobalLayoutListener called attachStateListener=" + this);
        }
        ViewSizeDeterminer sizeDeterminer = this.viewRef.get();
        if (sizeDeterminer != null) {
            ArrayList arrayList = sizeDeterminer.callbacks;
            View view = sizeDeterminer.view;
            if (!arrayList.isEmpty()) {
                ViewGroup.LayoutParams widthParams = view.getLayoutParams();
                // Each dimension is resolved from the view's current size, its layout param size
                // (0 when there are no params) and the padding on that axis.
                int width = sizeDeterminer.resolveDimension(view.getWidth(), widthParams != null ? widthParams.width : 0, view.getPaddingRight() + view.getPaddingLeft());
                ViewGroup.LayoutParams heightParams = view.getLayoutParams();
                int height = sizeDeterminer.resolveDimension(view.getHeight(), heightParams != null ? heightParams.height : 0, view.getPaddingBottom() + view.getPaddingTop());
                // Integer.MIN_VALUE is accepted along with positive sizes. Zero or any other
                // negative result keeps the listener waiting for a later frame.
                boolean widthValid = width > 0 || width == Integer.MIN_VALUE;
                boolean heightValid = height > 0 || height == Integer.MIN_VALUE;
                if (widthValid && heightValid) {
                    // Looping over a copy lets a request change the callback list inside
                    // onSizeReady without breaking the iteration.
                    Iterator it = new ArrayList(arrayList).iterator();
                    while (it.hasNext()) {
                        ((SingleRequest) it.next()).onSizeReady(width, height);
                    }
                    ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                    // Removing a listener from a dead observer throws IllegalStateException, so
                    // removal is skipped in that case.
                    if (viewTreeObserver.isAlive()) {
                        viewTreeObserver.removeOnPreDrawListener(sizeDeterminer.preDrawListener);
                    }
                    sizeDeterminer.preDrawListener = null;
                    arrayList.clear();
                }
            }
        }
        return true;
    }
}
