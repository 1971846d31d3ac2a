/*
 * Lays out and draws the numeric labels along a chart's horizontal axis. computeAxis can narrow
 * the value range to what the content area shows, then computeAxisValues lets the base class
 * compute the entries and measures the label text to store a maximum label height in the settings.
 * drawLabels converts each entry to a pixel x position, skips those outside the content area,
 * formats the rest and draws them at the given y. All three methods share labelPaint and the
 * XAxisSettings taken from the config given to the constructor.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import java.text.DecimalFormat;

public final class AxisLabelRenderer extends AxisRenderer {
    public float[] gridLineBuffer;
    public Path pathBuffer;
    public XAxisSettings labelSettings;
    public RectF axisClipRect;

    public float[] points;

    /**
     * The config passed in must be an XAxisSettings, or the cast below throws ClassCastException.
     */
    public AxisLabelRenderer(ChartTransformer chartTransformer, TransformerHelper transformerHelper, AxisConfig labelSettings) {
        super(chartTransformer, transformerHelper, labelSettings);
        this.labelSettings = (XAxisSettings) labelSettings;
    }

    @Override
    public final void computeAxis(float min, float max) {
        RectF rectF = this.viewPortHandler.contentRect;
        RectF rectF2 = this.viewPortHandler.contentRect;

        // Min and max are replaced only when the content area is wider than 10 px and the scale
        // test passes. They become the x values under the top-left and top-right corners of the
        // content rect; otherwise the caller's range is used as given.
        if (rectF.width() > 10.0f) {
            if (this.viewPortHandler.scaleX > this.viewPortHandler.scaleY || this.viewPortHandler.scaleY > 1.0f) {
                float f2 = rectF2.left;
                float f3 = rectF2.top;

                TransformerHelper transformerHelper = this.transformer;
                ObjectPool pointDPool = PointD2.pool;
                // Pooled points are zeroed before use because an acquired instance may still hold
                // an earlier result. Both go back to the pool only after their x values have been
                // read.
                PointD2 posForGetHighestVisibleX2 = (PointD2) pointDPool.acquire();
                posForGetHighestVisibleX2.xCoord = 0.0d;
                posForGetHighestVisibleX2.yCoord = 0.0d;
                transformerHelper.pixelsToValues(f2, f3, posForGetHighestVisibleX2);

                float f4 = rectF2.right;
                float f5 = rectF2.top;

                PointD2 posForGetHighestVisibleX = (PointD2) pointDPool.acquire();
                posForGetHighestVisibleX.xCoord = 0.0d;
                posForGetHighestVisibleX.yCoord = 0.0d;
                transformerHelper.pixelsToValues(f4, f5, posForGetHighestVisibleX);
                min = (float) posForGetHighestVisibleX2.xCoord;
                max = (float) posForGetHighestVisibleX.xCoord;
                PointD2.recycleInstance(posForGetHighestVisibleX2);
                PointD2.recycleInstance(posForGetHighestVisibleX);
            }
        }
        computeAxisValues(min, max);
    }

    @Override
    public final void computeAxisValues(float min, float maxT) {
        super.computeAxisValues(min, maxT);
        XAxisSettings xAxisSettings = this.labelSettings;
        String longestLabel = xAxisSettings.getLabel();
        Typeface typeface = xAxisSettings.typeface;
        Paint paint = this.labelPaint;
        paint.setTypeface(typeface);
        paint.setTextSize(xAxisSettings.textSize);
        FloatSize measureText = DisplayUtils.measureText(paint, longestLabel);
        float labelWidth = measureText.width;
        // The height comes from the glyph Q rather than from the label, so it is the same whatever
        // characters the label holds.
        float labelHeight = DisplayUtils.calcTextHeight(paint, "Q");
        // The label rotation angle is fixed at zero degrees
        float abs = Math.abs(((float) Math.cos(0.0d)) * labelWidth);
        // With the angle at zero, cos is 1 and sin is 0, so the box matches the plain text box. A
        // label 40 px wide with a Q height of 12 px gives 40 by 12, and maxLabelHeight becomes 12.
        float abs2 = Math.abs(((float) Math.sin(0.0d)) * labelHeight) + abs;

        float abs3 = Math.abs(((float) Math.sin(0.0d)) * labelWidth);
        float abs4 = Math.abs(((float) Math.cos(0.0d)) * labelHeight) + abs3;
        ObjectPool floatSize = FloatSize.POOL;
        FloatSize floatSize2 = (FloatSize) floatSize.acquire();
        floatSize2.width = abs2;
        floatSize2.height = abs4;
        Math.round(labelWidth);
        Math.round(labelHeight);
        Math.round(floatSize2.width);
        xAxisSettings.maxLabelHeight = Math.round(floatSize2.height);
        // Both the box object and the measureText result go back to FloatSize.POOL, so neither may
        // be used after this point.
        floatSize.release(floatSize2);
        floatSize.release(measureText);
    }

    public final void drawLabels(Canvas canvas, float f2, PooledPoint pooledPoint) {
        AxisConfig axisConfig = this.labelSettings;
        String str;
        FloatLabelFormatter fls;
        // Entries fill the even indices as x values, and the odd y slots stay at zero.
        // transformPoints gets the whole array, and the even slots are then read back as pixel x
        // positions.
        int labelCount = axisConfig.entryCount * 2;
        float[] valuePoints = new float[labelCount];
        for (int i = 0; i < labelCount; i += 2) {
            valuePoints[i] = axisConfig.entries[i / 2];
        }
        transformer.transformPoints(valuePoints);
        for (int i = 0; i < valuePoints.length; i += 2) {
            float transformedValue = valuePoints[i];
            // Labels whose x falls outside the content area are skipped, so no formatting is done
            // for them.
            if (viewPortHandler.isInBoundsX(transformedValue)) {
                fls = axisConfig.formatter;
                // A missing formatter, or a DecimalValueFormatter built for a different decimal
                // count, is replaced and stored back in the config so later labels reuse it; any
                // other formatter type is kept. With decimals 2 the loop adds .00, giving
                // ###,###,###,##0.00; with 0 no fraction part is added.
                if (fls == null || ((fls instanceof DecimalValueFormatter) && ((DecimalValueFormatter) fls).decimalCount != axisConfig.decimals)) {
                    int i2 = axisConfig.decimals;
                    DecimalValueFormatter decimalFormatter = new DecimalValueFormatter();
                    fls = decimalFormatter;
                    decimalFormatter.decimalCount = i2;
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i3 = 0; i3 < i2; i3++) {
                        if (i3 == 0) {
                            stringBuffer.append(".");
                        }
                        stringBuffer.append("0");
                    }
                    decimalFormatter.format = new DecimalFormat("###,###,###,##0" + stringBuffer.toString());
                    axisConfig.formatter = fls;
                }
                str = fls.format(axisConfig.entries[i / 2]);
                Paint.FontMetrics fontMetrics = DisplayUtils.fontMetrics;
                Paint paint = this.labelPaint;
                float lineHeight = paint.getFontMetrics(fontMetrics);
                int length = str.length();
                Rect rect = DisplayUtils.textBounds;

                paint.getTextBounds(str, 0, length, rect);
                // The text starts at -rect.left so its left edge sits on the x position. The
                // baseline is moved down by the ascent so the top of the text lines up with f2.
                float f3 = 0.0f;
                float width = f3 - ((float) rect.left);
                float f4 = -fontMetrics.ascent + f3;
                // Alignment is forced to LEFT so the offsets above hold, and it is restored after
                // drawing so the paint is left as it was found.
                Paint.Align textAlign = paint.getTextAlign();
                paint.setTextAlign(Paint.Align.LEFT);
                // A nonzero anchor shifts the text by that fraction of its width and line height.
                // For example, anchor (0.5, 1) on a 30 px label moves it 15 px left and one line
                // height up.
                if (!(pooledPoint.x == 0.0f && pooledPoint.y == 0.0f)) {
                    width -= ((float) rect.width()) * pooledPoint.x;
                    f4 -= lineHeight * pooledPoint.y;
                }
                canvas.drawText(str, width + transformedValue, f4 + f2, paint);

                paint.setTextAlign(textAlign);
            }
        }
    }
}
