/*
 * Base image target that ties a load request to an ImageView. It stores the request in a view tag,
 * shows the supplied drawables through the load lifecycle, and passes finished resources to a
 * subclass through setResource. ViewSizeResolver supplies the size: if the view already has usable
 * dimensions the callback is told at once, and otherwise the callback is queued and one pre-draw
 * listener is registered to report later. Animatable resources are started on arrival and follow
 * onStart and onStop. Clearing removes the listener, drops queued callbacks and stops any
 * animation.
 */
package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.valtalio.Diaro.R;

import java.util.ArrayList;

public abstract class ImageViewTargetBase implements ImageTarget {
    /**
     * Holds the current resource when it is Animatable, else null. onStart and onStop act on it,
     * and each new resource, failure, load start or clear resets it.
     */
    public Animatable animatable;

    public final ImageView view;
    public final ViewSizeResolver sizeDetector;

    public ImageViewTargetBase(ImageView view) {
        this.view = view;
        this.sizeDetector = new ViewSizeResolver(view);
    }

    @Override
    public final void removeCallback(com.bumptech.glide.request.a callback) {
        this.sizeDetector.callbacks.remove(callback);
    }

    @Override
    public final void getSize(com.bumptech.glide.request.a callback) {
        ViewSizeResolver detector = this.sizeDetector;
        ArrayList list = detector.callbacks;
        View view = detector.view;
        // Total horizontal padding is passed to getTargetDimension along with the current width
        // and the layout width. A view without LayoutParams counts as layout width 0.
        int paddingLeft = view.getPaddingLeft() + view.getPaddingRight();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int width = layoutParams != null ? layoutParams.width : 0;
        int width2 = detector.getTargetDimension(view.getWidth(), width, paddingLeft);
        int paddingBottom = view.getPaddingTop() + view.getPaddingBottom();
        ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
        int height = layoutParams2 != null ? layoutParams2.height : 0;
        int height2 = detector.getTargetDimension(view.getHeight(), height, paddingBottom);
        // Each axis is accepted when it is positive or equal to Integer.MIN_VALUE, and both must
        // pass. For example, 300 by 0 is not ready, so the callback waits.
        if ((width2 > 0 || width2 == -2147483648) && (height2 > 0 || height2 == -2147483648)) {
            callback.l(width2, height2);
            return;
        }
        // The contains check keeps a callback from being queued twice when getSize is called again
        // before the size is known.
        if (!list.contains(callback)) {
            list.add(callback);
        }
        // Only one pre-draw listener is registered per resolver, however many callbacks are
        // waiting.
        if (detector.preDrawListener == null) {
            ViewTreeObserver observer = view.getViewTreeObserver();
            SizeReadyPreDrawListener sizeReadyPreDrawListener = new SizeReadyPreDrawListener(detector);
            detector.preDrawListener = sizeReadyPreDrawListener;
            observer.addOnPreDrawListener(sizeReadyPreDrawListener);
        }
    }

    @Override
    public final void onResourceReady(Object resource, ResourceTransition transition) {
        // setResource runs when there is no transition or the transition returns false. When the
        // transition handles the display, only the animation handling below runs. In both cases an
        // Animatable resource is stored and started.
        if (transition == null || !transition.transition(resource, this)) {
            setResource(resource);
        } else if (resource instanceof Animatable) {
            Animatable animatable = (Animatable) resource;
            this.animatable = animatable;
            animatable.start();
            return;
        }
        if (resource instanceof Animatable) {
            Animatable animatable2 = (Animatable) resource;
            this.animatable = animatable2;
            animatable2.start();
            return;
        }
        this.animatable = null;
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        setResource(null);
        this.animatable = null;
        this.view.setImageDrawable(drawable);
    }

    @Override
    public final TaskState getRequest() {
        // A null tag means no request is attached. Any other object under this id that is not a
        // TaskState goes to ArgumentErrors.throwIllegalArgument.
        Object tag = this.view.getTag(R.id.glide_custom_view_target_tag);
        if (tag == null) {
            return null;
        }
        if (tag instanceof TaskState) {
            return (TaskState) tag;
        }
        ArgumentErrors.throwIllegalArgument("You must not call setTag() on a view Glide is targeting");
        return null;
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        ViewSizeResolver detector = this.sizeDetector;
        ViewTreeObserver viewTreeObserver = detector.view.getViewTreeObserver();
        // The listener is removed only from a live observer. The field and the queued callbacks
        // are cleared either way, so a later getSize registers again.
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnPreDrawListener(detector.preDrawListener);
        }
        detector.preDrawListener = null;
        detector.callbacks.clear();
        Animatable animatable = this.animatable;
        if (animatable != null) {
            // The running animation is stopped here. onLoadStarted and onLoadFailed only drop the
            // reference.
            animatable.stop();
        }
        setResource(null);
        this.animatable = null;
        this.view.setImageDrawable(drawable);
    }

    @Override
    public final void setRequest(TaskState request) {
        this.view.setTag(R.id.glide_custom_view_target_tag, request);
    }

    @Override
    public final void onLoadStarted(Drawable drawable) {
        setResource(null);
        this.animatable = null;
        this.view.setImageDrawable(drawable);
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onStart() {
        Animatable animatable = this.animatable;
        if (animatable != null) {
            animatable.start();
        }
    }

    @Override
    public final void onStop() {
        Animatable animatable = this.animatable;
        if (animatable != null) {
            animatable.stop();
        }
    }

    public abstract void setResource(Object obj);

    @Override
    public final String toString() {
        return "Target for: " + this.view;
    }
}
