/*
 * Base for axis renderers: it sets up label, grid and axis-line paints, then turns a value range
 * into evenly spaced label positions stored on the AxisConfig. computeAxis may replace the given
 * range with the values found at the top and bottom edges of the content rectangle, read through
 * the TransformerHelper. It then always calls computeAxisValues, which writes entries, entryCount
 * and decimals back into the shared axis object.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.RectF;

public abstract class AxisRenderer extends Renderer2 {
   public final AxisConfig axis;
   public final TransformerHelper transformer;

   public Paint axisLinePaint;
   public Paint gridPaint;

   public Paint labelPaint;

   public AxisRenderer(ChartTransformer chartTransformer, TransformerHelper transformer, AxisConfig axis) {
      super(chartTransformer);
      this.transformer = transformer;
      this.axis = axis;
      // Paints are created only when a chart transformer is given; with null, all three paint
      // fields stay null.
      if (chartTransformer != null) {
         Paint.Style style = Paint.Style.STROKE;
         this.labelPaint = new Paint(1);
         Paint paint = new Paint();
         this.gridPaint = paint;
         paint.setColor(-7829368);
         this.gridPaint.setStrokeWidth(1.0F);
         this.gridPaint.setStyle(style);
         this.gridPaint.setAlpha(90);
         paint = new Paint();
         this.axisLinePaint = paint;
         paint.setColor(-16777216);
         this.axisLinePaint.setStrokeWidth(1.0F);
         this.axisLinePaint.setStyle(style);
         (new Paint(1)).setStyle(style);
      }

   }

   public void computeAxis(float min, float max) {
      ChartTransformer handler = this.chartTransformer;
      if (handler != null) {
         RectF content = handler.contentRect;
         // The range is read from the screen only when the content is wider than 10 pixels and
         // scaleY is above 1; otherwise the caller's min and max are used as given.
         if (content.width() > 10.0F && handler.scaleY > 1.0F) {
            float left = content.left;
            float top = content.top;
            TransformerHelper transformer = this.transformer;
            ObjectPool pool = PointD2.pool;
            PointD2 topPoint = (PointD2)pool.get();
            topPoint.xCoord = 0.0D;
            topPoint.yCoord = 0.0D;
            transformer.pixelsToValues(left, top, topPoint);
            float bottomLeft = content.left;
            float bottom = content.bottom;
            PointD2 bottomPoint = (PointD2)pool.get();
            bottomPoint.xCoord = 0.0D;
            bottomPoint.yCoord = 0.0D;
            transformer.pixelsToValues(bottomLeft, bottom, bottomPoint);
            // The value at the bottom edge becomes min and the value at the top edge becomes max,
            // matching Android's downward-growing y axis.
            min = (float)bottomPoint.yCoord;
            max = (float)topPoint.yCoord;
            // Both points came from the shared PointD2 pool and go back to it once their y values
            // have been copied out.
            PointD2.recycleInstance(topPoint);
            PointD2.recycleInstance(bottomPoint);
         }
      }

      this.computeAxisValues(min, max);
   }

   public void computeAxisValues(float min, float max) {
      AxisConfig axis = this.axis;
      int labelCount = axis.labelCount;
      double range = (double)Math.abs(max - min);
      // A label count of 0, or a range that is zero or infinite, leads to the else branch, which
      // leaves an empty entries array.
      if (labelCount != 0 && !(range <= 0.0D) && !Double.isInfinite(range)) {
         double interval = DisplayUtils.roundToNextSignificant(range / (double)labelCount);
         if (axis.forceIntegerSteps && interval < 1.0D) {
            interval = 1.0D;
         }

         double magnitude = DisplayUtils.roundToNextSignificant(Math.pow(10.0D, (double)((int)Math.log10(interval))));
         // If the interval is 70 and the magnitude 10, then 70 / 10 = 7 is above 5, so the
         // interval becomes floor(10 * 10) = 100.
         if ((int)(interval / magnitude) > 5) {
            interval = Math.floor(magnitude * 10.0D);
         }

         double first;
         if (interval == 0.0D) {
            first = 0.0D;
         } else {
            // With min 3, max 97 and interval 20: first = ceil(0.15) * 20 = 20 and last =
            // floor(4.85) * 20 = 80, giving the entries 20, 40, 60 and 80.
            first = Math.ceil((double)min / interval) * interval;
         }

         double last;
         if (interval == 0.0D) {
            last = 0.0D;
         } else {
            last = Math.floor((double)max / interval) * interval;
            if (last != Double.POSITIVE_INFINITY) {
               // Step to the next representable double so the last entry is included
               double shifted = last + 0.0D;
               long step;
               if (shifted >= 0.0D) {
                  step = 1L;
               } else {
                  step = -1L;
               }

               last = Double.longBitsToDouble(Double.doubleToRawLongBits(shifted) + step);
            }
         }

         // The counting loop repeats the same additions as the fill loop below, so count matches
         // exactly the values written.
         int count = 0;
         if (interval != 0.0D) {
            for(double value = first; value <= last; value += interval) {
               ++count;
            }
         }

         axis.entryCount = count;
         // The array is only ever enlarged, so it can be longer than entryCount; slots beyond
         // entryCount keep old values and must not be read.
         if (axis.entries.length < count) {
            axis.entries = new float[count];
         }

         for(int i = 0; i < count; ++i) {
            // Turn negative zero into positive zero
            if (first == 0.0D) {
               first = 0.0D;
            }

            axis.entries[i] = (float)first;
            first += interval;
         }

         // For an interval of 0.05, -log10 gives 1.30, which rounds up to 2 decimals; intervals of
         // 1 or more need no decimals.
         if (interval < 1.0D) {
            axis.decimals = (int)Math.ceil(-Math.log10(interval));
         } else {
            axis.decimals = 0;
         }
      } else {
         axis.entries = new float[0];
         axis.entryCount = 0;
      }

   }
}
