/*
 * Drag shadow that holds its view weakly along with a copy of the touch point. It draws the view
 * into the shadow canvas and reports the view's size and the stored touch point as the shadow
 * metrics. Both callbacks log an error and skip their work when no view is available.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

public final class ViewDragShadowBuilder extends View.DragShadowBuilder {
    public final WeakReference viewRef;
    public final Point touchPoint = new Point();

    public ViewDragShadowBuilder(View view, Point point) {
        super(view);
        // The point is copied, so later changes to the caller's Point do not move the shadow's
        // touch anchor.
        this.touchPoint.set(point.x, point.y);
        this.viewRef = new WeakReference<>(view);
    }

    @Override // android.view.View.DragShadowBuilder
    public final void onDrawShadow(Canvas canvas) {
        View view = (View)this.viewRef.get();
        if (view != null) {
            Drawable drawable = null;
            if (view instanceof FrameLayout) {
                FrameLayout frameLayout = (FrameLayout)view;
                if (frameLayout.getForeground() != null) {
                    drawable = frameLayout.getForeground();
                    // A FrameLayout's foreground is removed for the draw and restored afterwards,
                    // so the shadow shows only the view's own content.
                    frameLayout.setForeground((Drawable)null);
                }
            }
            view.draw(canvas);
            if (drawable != null) {
                ((FrameLayout)view).setForeground(drawable);
            }
            return;
        }
        Log.e("mp1", "Asked to draw drag shadow but no view");
    }

    @Override // android.view.View.DragShadowBuilder
    public final void onProvideShadowMetrics(Point point, Point touchPoint) {
        View view = this.getView();
        if (view != null) {
            point.set(view.getWidth(), view.getHeight());
            touchPoint.set(this.touchPoint.x, this.touchPoint.y);
        } else {
            Log.e("mp1", "Asked for drag thumb metrics but no view");
        }
    }
}
