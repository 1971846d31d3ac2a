/*
 * Draws the given rect as a rounded rectangle whose corner radius is radius times half the rect's
 * shorter side; 0.45f is passed to CanvasPainter.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public final class RoundedRectShape extends CanvasPainter {
    public final RectF bounds2 = new RectF();
    public final float radius;

    public RoundedRectShape(float f) {
        super(0.45f);
        this.radius = f;
    }

    @Override
    public final void draw(Canvas canvas, Rect rect, Paint paint) {
        RectF rectF = this.bounds2;
        rectF.set(rect);
        // For example, a 200 × 100 rect with radius 0.5 gives 100 × 0.5 × 0.5 = 25 on both axes.
        float min = Math.min((float) rect.width(), (float) rect.height()) * 0.5f * this.radius;
        canvas.drawRoundRect(rectF, min, min, paint);
    }
}
