/*
 * Holds the bitmap and transform matrix of one image inside a collage frame, draws it, optionally
 * clipped to the frame's area path, and moves it back when it no longer covers the frame.
 * animateIntoBounds and snapToFrame both return early when isInsideFrame holds. Otherwise they
 * save the matrix, compute a corrective offset from the mapped drawable bounds and drive the one
 * shared animator with a new update listener. snapToFrame translates immediately when no collage
 * view is given. drawableBounds and drawableCorners come from the drawable's intrinsic size and
 * are rebuilt by setDrawable.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.animation.DecelerateInterpolator;

import com.sandstorm.diary.piceditor.features.collage.CollageView;

public final class CollageImageTransform {
    /**
     * Shared by all instances; with SRC_IN the bitmap keeps only the pixels where the frame path
     * was just painted.
     */
    public static final PorterDuffXfermode SRC_IN_XFERMODE = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

    /**
     * The caller's Matrix is stored, not copied, so translateBy and animations change the caller's
     * object as well.
     */
    public final Matrix matrix;
    /**
     * Snapshot of matrix taken by saveMatrix just before each correction begins.
     */
    public final Matrix savedMatrix;
    public BitmapDrawable drawable;
    public FrameBounds frame;

    public float lastX;
    public float lastY;

    /**
     * Reused by getTransformedBounds, whose callers get this same object; its contents change on
     * the next call.
     */
    public final RectF tmpRect;
    public final float[] tmpValues;

    public Rect drawableBounds;
    /**
     * Corners as x,y pairs clockwise from top-left; a 100x50 drawable gives {0,0, 100,0, 100,50,
     * 0,50}.
     */
    public float[] drawableCorners;

    public int animationDuration = 300;

    public final PointF pivot;
    /**
     * A single 0-to-1 animator serves both corrections; each start first ends the running one and
     * removes its listeners, so two corrections never drive it together.
     */
    public final ValueAnimator animator;

    public final Matrix tmpMatrix;

    public CollageImageTransform(BitmapDrawable drawable, FrameBounds frame, Matrix matrix) {
        this.drawable = drawable;
        this.frame = frame;
        this.matrix = matrix;
        this.savedMatrix = new Matrix();
        drawableBounds = new Rect(0, 0, this.drawable.getIntrinsicWidth(), this.drawable.getIntrinsicHeight());
        drawableCorners = new float[]{
                0,
                0,
                this.drawable.getIntrinsicWidth(),
                0,
                this.drawable.getIntrinsicWidth(),
                this.drawable.getIntrinsicHeight(),
                0,
                this.drawable.getIntrinsicHeight()
        };
        tmpValues = new float[8];
        tmpRect = new RectF();
        new PointF(frame.centerX(), frame.centerY());
        pivot = new PointF();
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setInterpolator(new DecelerateInterpolator());
        tmpMatrix = new Matrix();
    }

    public final void draw(Canvas canvas, int opacity, boolean crop) {
        // The offscreen layer makes SRC_IN compose only against the frame path drawn into it, not
        // against what is already on the canvas.
        int restoreToCount = canvas.saveLayer(null, null);

        Bitmap bitmap = drawable.getBitmap();
        Paint paint = drawable.getPaint();
        // The path is painted opaque white as a mask; the opacity alpha applies to both the mask
        // and the bitmap.
        paint.setColor(0xffffffff);
        paint.setAlpha(opacity);
        if (crop) {
            Path outlinePath = frame.getAreaPath();
            canvas.drawPath(outlinePath, paint);
            paint.setXfermode(SRC_IN_XFERMODE);
        }

        canvas.drawBitmap(bitmap, matrix, paint);
        // The paint belongs to the drawable and is reused, so the transfer mode is cleared before
        // the next draw.
        paint.setXfermode(null);
        canvas.restoreToCount(restoreToCount);
    }

    public final void animateIntoBounds(CollageView collage, boolean ignoreAnimation) {
        if (isInsideFrame()) return;

        saveMatrix();

        Matrix matrix = this.matrix;
        float originalScale = ImageMatrixUtils.getScale(matrix);
        float scaleToApply = ImageMatrixUtils.computeScale(this);

        PointF pivotPoint = new PointF();

        RectF transformedBounds = getTransformedBounds();
        pivot.x = transformedBounds.centerX();
        pivot.y = transformedBounds.centerY();
        pivotPoint.set(pivot);

        Matrix tmpMatrix = this.tmpMatrix;
        tmpMatrix.set(matrix);
        // The matrix is scaled by target over current scale around the image center; for example,
        // current 2 and target 3 give a factor of 1.5.
        tmpMatrix.postScale(scaleToApply / originalScale, scaleToApply / originalScale, pivotPoint.x, pivotPoint.y);

        RectF drawableCopy = new RectF(drawableBounds);
        tmpMatrix.mapRect(drawableCopy);

        float targetX = 0;
        float targetY = 0;

        // Offsets move a gap-leaving edge onto the frame: a left edge at 20 with frame left 10
        // gives targetX -10. Right is checked after left and bottom after top, so when both edges
        // of an axis fall short the later one wins.
        if (drawableCopy.left > frame.left()) {
            targetX = frame.left() - drawableCopy.left;
        }

        if (drawableCopy.top > frame.top()) {
            targetY = frame.top() - drawableCopy.top;
        }

        if (drawableCopy.right < frame.right()) {
            targetX = frame.right() - drawableCopy.right;
        }

        if (drawableCopy.bottom < frame.bottom()) {
            targetY = frame.bottom() - drawableCopy.bottom;
        }

        ValueAnimator animator1 = animator;

        animator1.end();
        animator1.removeAllUpdateListeners();

        ValueAnimator.AnimatorUpdateListener listener = new CollageScaleUpdater(this, originalScale, scaleToApply, targetX, targetY, pivotPoint, collage);

        animator1.addUpdateListener(listener);

        // A zero duration makes the animator jump straight to its end value.
        if (ignoreAnimation) {
            animator1.setDuration(0);
        } else {
            animator1.setDuration(animationDuration);
        }
        animator1.start();
    }

    public final RectF getTransformedBounds() {
        RectF bounds = new RectF(drawableBounds);
        matrix.mapRect(tmpRect, bounds);
        return tmpRect;
    }

    /**
     * Returns the rotation in degrees from the skew-x and scale-x entries. It uses the static
     * ImageMatrixUtils.tmpValues array, which is shared with other callers. A pure 90° rotation
     * has scaleX 0 and skewX -1, so atan2 gives -90° and the negation gives 90.
     */
    public final float getRotation() {
        float angle, skewX, scaleX;

        float[] values = ImageMatrixUtils.tmpValues;
        matrix.getValues(values);
        skewX = values[Matrix.MSKEW_X];
        matrix.getValues(values);
        scaleX = values[Matrix.MSCALE_X];

        angle = (float) (-(Math.atan2(skewX, scaleX)) * (180 / Math.PI));

        return angle;
    }

    public final boolean isInsideFrame() {
        RectF transformedBounds = getTransformedBounds();
        // Edges that are equal still count as covering the frame.
        return (transformedBounds.left <= frame.left()
                && transformedBounds.top <= frame.top()
                && transformedBounds.right >= frame.right()
                && transformedBounds.bottom >= frame.bottom());
    }

    /**
     * Unlike animateIntoBounds, this applies only a translation, with no rescaling.
     */
    public final void snapToFrame(CollageView collage) {
        if (isInsideFrame()) return;
        saveMatrix();

        float targetX = 0;
        float targetY = 0;

        RectF transformedBounds = getTransformedBounds();
        if (transformedBounds.left > frame.left()) {
            targetX = frame.left() - transformedBounds.left;
        }

        if (transformedBounds.top > frame.top()) {
            targetY = frame.top() - transformedBounds.top;
        }

        if (transformedBounds.right < frame.right()) {
            targetX = frame.right() - transformedBounds.right;
        }

        if (transformedBounds.bottom < frame.bottom()) {
            targetY = frame.bottom() - transformedBounds.bottom;
        }

        // Without a collage view the offset is applied at once instead of animated.
        if (collage == null) {
            translateBy(targetX, targetY);
        } else {
            ValueAnimator animation = animator;
            animation.end();
            animation.removeAllUpdateListeners();
            ValueAnimator.AnimatorUpdateListener listener = new ScaleAnimationListener(this, targetX, targetY, collage);
            animation.addUpdateListener(listener);
            animation.setDuration(animationDuration);
            animation.start();
        }
    }

    public final void translateBy(float targetX, float targetY) {
        matrix.postTranslate(targetX, targetY);
    }

    public final void saveMatrix() {
        savedMatrix.set(matrix);
    }

    /**
     * The matrix is left as it is, so the new bitmap keeps the current transform.
     */
    public final void setDrawable(BitmapDrawable drawable) {
        this.drawable = drawable;
        drawableBounds = new Rect(0, 0, this.drawable.getIntrinsicWidth(), this.drawable.getIntrinsicHeight());
        drawableCorners = new float[]{
                0,
                0,
                this.drawable.getIntrinsicWidth(),
                0,
                this.drawable.getIntrinsicWidth(),
                this.drawable.getIntrinsicHeight(),
                0,
                this.drawable.getIntrinsicHeight()
        };
    }
}
