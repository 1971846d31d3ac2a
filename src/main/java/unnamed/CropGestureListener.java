/*
 * Turns gestures on a crop image view into zoom and pan. A double tap starts an animated zoom
 * around the tap point toward a target scale that is capped at the view's maximum. A scroll moves
 * the image by the opposite of the reported scroll distance.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.yalantis.ucrop.view.GestureCropImageView;

public final class CropGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final GestureCropImageView cropView;

    public CropGestureListener(GestureCropImageView gestureCropImageView) {
        super();
        cropView = gestureCropImageView;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        float currentScale = this.cropView.getCurrentScale();
        float targetScale = this.cropView.getDoubleTapTargetScale();
        float cx = e.getX();
        float cy = e.getY();

        // Caps the target at the maximum: a target of 3 with a max of 2.5 gives 2.5, and from
        // scale 1 the delta is then 1.5.
        float targetScale2 = targetScale > this.cropView.getMaxScale()
                ? this.cropView.getMaxScale() : targetScale;
        float scale = currentScale;
        float deltaScale = targetScale2 - currentScale;

        ZoomAnimationTask zoomAnimationTask =
                new ZoomAnimationTask(this.cropView, scale, deltaScale, cx, cy);

        // The task is stored on the view as well as posted to run on it.
        this.cropView.F = zoomAnimationTask;
        this.cropView.post(zoomAnimationTask);

        return super.onDoubleTap(e);
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                  float distanceY) {
        // GestureDetector reports distance as the old position minus the new one, so negating it
        // makes the image follow the finger.
        this.cropView.b(-distanceX, -distanceY);
        return true;
    }

}
