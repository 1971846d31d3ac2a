/*
 * Drawable that shows a non-zero count as centered text on a background drawn by a CanvasPainter.
 * The shape is placed in the top-end corner of the bounds. setCount turns the count into text, and
 * draw does nothing while that text is empty. Alpha and color filter apply to both paints, and
 * only an actual change triggers invalidateSelf.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

public final class CountBadgeDrawable extends Drawable {
    public static final int DEFAULT_VALUE = 0;
    public int alpha = 255;

    public final Paint backgroundPaint = new Paint();

    public ColorFilter colorFilter;
    public int count;

    public boolean firstDraw = true;

    /**
     * Shared with draw: its weight scales the badge, and its bounds rect is overwritten with the
     * placed badge rect on every draw.
     */
    public final CanvasPainter metrics;

    public final Paint textPaint = new Paint();

    public String text = "";

    /**
     * Clamps to 0..255, so 300 is stored as 255 and -5 as 0, and redraws only when the stored
     * value changes.
     */
    public final void setAlphaInternal(int value) {
        if (value > 255) {
            value = 255;
        } else if (value < 0) {
            value = 0;
        }
        if (this.alpha != value) {
            this.alpha = value;
            invalidateSelf();
        }
    }

    public final void setColorFilterInternal(ColorFilter colorFilter) {
        if (this.colorFilter != colorFilter) {
            this.colorFilter = colorFilter;
            invalidateSelf();
        }
    }

    public CountBadgeDrawable(CanvasPainter handler, int backgroundColor, int textColor) {
        this.metrics = handler;
        this.backgroundPaint.setColor(backgroundColor);
        this.textPaint.setColor(textColor);
        this.count = 0;
    }

    public final void setCount(int newCount) {
        String valueOf;
        if (newCount >= 0) {
            // Returns early when the count is unchanged, so repeated calls with the same value do
            // nothing.
            if (count != newCount) {
                count = newCount;
                String str = "";
                // Zero maps to empty text, so draw returns without painting and the badge is
                // hidden. For example, 12 becomes "12".
                if (newCount == 0) {
                    valueOf = null;
                } else {
                    valueOf = String.valueOf(count);
                }
                if (valueOf != null) {
                    str = valueOf.toString().trim();
                }
                if (!text.equals(str)) {
                    text = str;
                    invalidateSelf();
                }
            }
        } else {
            // Negative counts are rejected and leave count and text unchanged.
            ArgumentErrors.throwIllegalArgument("must be 0 <= count");
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        if (text.length() == 0) {
            return;
        }
        // The paints are set up lazily on the first draw that has text, and only once.
        if (firstDraw) {
            firstDraw = false;
            this.backgroundPaint.setAntiAlias(true);
            this.textPaint.setAntiAlias(true);
            this.textPaint.setTextAlign(Paint.Align.CENTER); // Align text center.
        }

        final CanvasPainter metrics = this.metrics;
        final Rect destination = this.metrics.bounds;
        Rect bounds = this.getBounds();
        int direction = super.getLayoutDirection();

        final float boundsW = bounds.width();
        // Worked case: bounds 100x60 with weight 0.5 gives width 50 and height 30. Since 50 is not
        // below 30, width becomes 30, so the badge is a 30x30 square.
        float width = boundsW * metrics.weight;
        float height = bounds.height() * metrics.weight;

        final float aspectRatio = 1f;
        final float aspectHeight = height * aspectRatio;

        // Fit a box of the given aspect ratio into the scaled bounds.
        if (width < aspectHeight) {
            height = width / aspectRatio;
        } else {
            width = aspectHeight;
        }

        final int w = (int) width;
        final int h = (int) height;

        // Writes the square into destination at the top end of bounds, so it sits right in
        // left-to-right layouts and left in right-to-left ones.
        Gravity.apply(Gravity.TOP | Gravity.END, w, h, bounds, destination, direction);

        // Draw background.
        metrics.draw(canvas, destination, this.backgroundPaint);

        // Draw text.
        this.textPaint.setTextSize(destination.height() * 0.6f);

        final float cx = destination.exactCenterX();
        final float cy = destination.exactCenterY();

        final float topY = this.textPaint.ascent();
        final float bottomY = this.textPaint.descent();
        // Ascent is negative, so this puts the baseline below the center. With ascent -14 and
        // descent 4, the baseline is at cy + 5, which centers the glyphs vertically.
        final float textY = cy - ((topY + bottomY) * 0.5f);

        canvas.drawText(text, cx, textY, this.textPaint); // x is the horizontal center, y the baseline that centers the text vertically.
    }

    @Override
    public final int getAlpha() {
        return this.alpha;
    }

    @Override
    public final ColorFilter getColorFilter() {
        return this.colorFilter;
    }

    @Override
    public final ConstantState getConstantState() {
        // Each call wraps this drawable in a new BadgeConstantState.
        return new BadgeConstantState(this);
    }

    @Override
    public final int getOpacity() {
        // -1, -2 and -3 are PixelFormat OPAQUE, TRANSPARENT and TRANSLUCENT, chosen here from
        // alpha 255, 0 or anything in between.
        int currentAlpha = this.alpha;
        if (currentAlpha == 255) {
            return -1;
        }
        if (currentAlpha == 0) {
            return -2;
        }
        return -3;
    }

    @Override
    public final boolean onLayoutDirectionChanged(int layoutDirection) {
        // The END gravity depends on layout direction, so the badge must move; returning true
        // reports a visible change.
        invalidateSelf();
        return true;
    }

    @Override
    public final void setAlpha(int newAlpha) {
        // Both paints get the new alpha before setAlphaInternal clamps, stores it and invalidates.
        if (this.alpha != newAlpha) {
            this.backgroundPaint.setAlpha(newAlpha);
            this.textPaint.setAlpha(newAlpha);
            setAlphaInternal(newAlpha);
        }
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        if (this.colorFilter != colorFilter) {
            this.backgroundPaint.setColorFilter(colorFilter);
            this.textPaint.setColorFilter(colorFilter);
            setColorFilterInternal(colorFilter);
        }
    }
}
