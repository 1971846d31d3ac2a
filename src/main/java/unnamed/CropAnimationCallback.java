/*
 * Animates a CropImageView's frame rectangle from startRect toward endRect. The caller supplies
 * the four per-edge deltas. onUpdated moves each edge linearly by the progress fraction, assigns a
 * new RectF to the view and redraws it. onStarted sets the view's A flag and onFinished clears it.
 * onFinished assigns endRect itself, so the last frame is exact even if the last progress value
 * was not 1.
 */
package unnamed;

import android.graphics.RectF;

import com.isseiaoki.simplecropview.CropImageView;

public final class CropAnimationCallback implements CropAnimationListener {
    public final CropImageView view;
    public final RectF startRect;
    public final float deltaLeft;
    public final float deltaTop;
    public final float deltaRight;
    public final float deltaBottom;
    public final RectF endRect;

    public CropAnimationCallback(CropImageView cropImageView, RectF rectF, float f, float f2, float f3, float f4, RectF rectF2) {
        this.view = cropImageView;
        this.startRect = rectF;
        this.deltaLeft = f;
        this.deltaTop = f2;
        this.deltaRight = f3;
        this.deltaBottom = f4;
        this.endRect = rectF2;
    }

    @Override
    public final void onStarted() {
        this.view.A = true;
    }

    @Override
    public final void onUpdated(float f) {
        // With progress 0.5, left 100 and deltaLeft 40, the new left is 100 + 40 × 0.5 = 120.
        float f2 = this.startRect.left + (this.deltaLeft * f);
        float f3 = this.startRect.top + (this.deltaTop * f);
        float f4 = this.startRect.right + (this.deltaRight * f);
        float f5 = this.startRect.bottom + (f * this.deltaBottom);
        RectF rectF = new RectF(f2, f3, f4, f5);
        CropImageView cropImageView = this.view;
        cropImageView.t = rectF;
        cropImageView.invalidate();
    }

    @Override
    public final void onFinished() {
        RectF rectF = this.endRect;
        CropImageView cropImageView = this.view;
        cropImageView.t = rectF;
        cropImageView.invalidate();
        cropImageView.A = false;
    }
}
