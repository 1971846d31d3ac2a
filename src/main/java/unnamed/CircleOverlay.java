/*
 * Drawable overlay that draws a circle at a movable centre and passes sticker touch events on to
 * an optional listener. Each touch callback reads the listener once and forwards only when it is
 * set, so events are dropped until a listener is assigned.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

public final class CircleOverlay extends DrawableOverlay implements StickerTouchListener {
    public final int radius;
    public final String label;
    /**
     * Circle centre in canvas coordinates; callers set it before draw, and it is zero until then.
     */
    public float centerX;
    public float centerY;
    public StickerTouchListener listener;

    public CircleOverlay(Drawable drawable, int i, String str) {
        super(drawable);
        this.radius = i;
        this.label = str;
    }

    @Override
    public final void onStickerDeleted(StickerView stickerView, MotionEvent motionEvent) {
        StickerTouchListener stickerTouchListener = this.listener;
        if (stickerTouchListener != null) {
            stickerTouchListener.onStickerDeleted(stickerView, motionEvent);
        }
    }

    @Override
    public final void onStickerDown(StickerView stickerView, MotionEvent motionEvent) {
        StickerTouchListener stickerTouchListener = this.listener;
        if (stickerTouchListener != null) {
            stickerTouchListener.onStickerDown(stickerView, motionEvent);
        }
    }

    @Override
    public final void onStickerUp(StickerView stickerView, MotionEvent motionEvent) {
        StickerTouchListener stickerTouchListener = this.listener;
        if (stickerTouchListener != null) {
            stickerTouchListener.onStickerUp(stickerView, motionEvent);
        }
    }

    public final void draw(Canvas canvas, Paint paint) {
        // Draws the circle with a constant radius of 30 first, so the overlay's content is painted
        // on top of it.
        canvas.drawCircle(this.centerX, this.centerY, 30.0f, paint);
        drawContent(canvas);
    }
}
