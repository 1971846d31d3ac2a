/*
 * Base for chart renderers. Subclasses implement drawing of the base, the items with their
 * highlights, the labels and an overlay, plus a layout reset. This class holds the paints they
 * share and the viewport handler. The constructor builds three paints: an anti-aliased fill paint,
 * a centered dark-grey label paint at 9 dp, and a 2-pixel stroke paint. applyTextStyle copies a
 * data set's text size onto the label paint.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public abstract class AbstractChartRenderer extends Renderer2 {
    public final Paint fillPaint;
    public final Paint labelPaint;
    /**
     * Unlike the other paints this field is not final, so a subclass or caller can replace the
     * stroke paint after construction.
     */
    public Paint strokePaint;
    public final ViewPortHandler owner;

    public abstract void drawBase(Canvas canvas);

    public abstract void drawItems(Canvas canvas, Highlight[] highlights);

    public abstract void drawLabels(Canvas canvas);

    public abstract void drawOverlay(Canvas canvas);

    public abstract void invalidateLayout();

    public AbstractChartRenderer(ViewPortHandler viewPortHandler, ChartTransformer transformer) {
        super(transformer);
        this.owner = viewPortHandler;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint = paint;
        paint.setStyle(Paint.Style.FILL);
        new Paint(Paint.DITHER_FLAG);
        Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.labelPaint = paint2;
        paint2.setColor(Color.rgb(63, 63, 63));
        paint2.setTextAlign(Paint.Align.CENTER);
        // The 9 dp size is converted to pixels so the label text scales with screen density.
        paint2.setTextSize(DisplayUtils.convertDpToPixel(9.0f));
        Paint paint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokePaint = paint3;
        paint3.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(2.0f);
        this.strokePaint.setColor(Color.rgb(255, 187, 115));
    }

    public final void applyTextStyle(EntryDataSet entryDataSet) {
        Paint paint = this.labelPaint;
        // Resets the typeface to the default first, so a typeface set earlier does not carry over
        // to the next data set.
        paint.setTypeface(null);
        paint.setTextSize(entryDataSet.textSize);
    }
}
