package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Abstract painter with a fixed weight given at construction. Each subclass draws into a supplied
 * canvas, rect and paint.
 */
public abstract class CanvasPainter {
    /**
     * Allocated once per instance so subclasses can reuse it across draw calls.
     */
    public final Rect bounds = new Rect();
    public final float weight;

    public CanvasPainter(float f) {
        this.weight = f;
    }

    public abstract void draw(Canvas canvas, Rect r, Paint paint);
}
