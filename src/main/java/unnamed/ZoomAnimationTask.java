/*
 * Animates a CropView's zoom over 200 ms by reposting itself to the view each frame and adding an
 * eased share of deltaScale to startScale around a fixed focus point. When the time is up it asks
 * the view to fit the image to the crop bounds.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class ZoomAnimationTask implements Runnable {
    public final float deltaScale;
    public final float focusX;
    public final float focusY;
    public final long startTime;
    public final float startScale;
    /**
     * Held weakly so a pending frame does not keep the view alive; once the view is collected the
     * animation stops.
     */
    public final WeakReference<CropView> target;

    public ZoomAnimationTask(CropView cropView, float f, float f2, float f3, float f4) {
        this.target = new WeakReference<>(cropView);
        this.startTime = System.currentTimeMillis();
        this.startScale = f;
        this.deltaScale = f2;
        this.focusX = f3;
        this.focusY = f4;
    }

    @Override
    public final void run() {
        CropView view = (CropView) this.target.get();
        if (view != null) {
            float min = Math.min(200.0f, (float) (System.currentTimeMillis() - this.startTime));
            float b = Easing.easeOut(min, this.deltaScale, 200.0f);
            if (min < 200.0f) {
                view.zoomImageToPosition(this.startScale + b, this.focusX, this.focusY);
                view.post(this);
                return;
            }
            view.setImageToWrapCropBounds(true);
        }
    }
}
