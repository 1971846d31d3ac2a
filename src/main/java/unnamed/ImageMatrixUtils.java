/*
 * Matrix helpers for placing a drawable in a collage frame. createFitMatrix centers the image and
 * scales it to cover the frame. computeScale finds the covering scale once the frame is rotated,
 * using computeBounds to box the rotated corners. getScale reads the uniform scale back out of a
 * matrix. The two static buffers are shared by every call.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

public abstract class ImageMatrixUtils {
   public static final float[] matrixValues = new float[9];
   public static final Matrix tempMatrix = new Matrix();

   public static Matrix createFitMatrix(FrameBounds frame, BitmapDrawable drawable) {
      int width = drawable.getIntrinsicWidth();
      int height = drawable.getIntrinsicHeight();
      RectF bounds = frame.getRect();
      Matrix matrix = new Matrix();
      // width / 2 is integer division, so an odd width shifts the image by half a pixel.
      matrix.postTranslate(bounds.centerX() - (float)(width / 2), bounds.centerY() - (float)(height / 2));
      float scale;
      // Picks the larger of the two ratios so the image covers the frame. A 200x100 frame with a
      // 100x100 image gives 10000 > 20000, which is false, so scale is 200/100 = 2 and the image
      // becomes 200x200.
      if (bounds.height() * (float)width > bounds.width() * (float)height) {
         scale = (bounds.height() + 0.0F) / (float)height;
      } else {
         scale = (bounds.width() + 0.0F) / (float)width;
      }

      matrix.postScale(scale, scale, bounds.centerX(), bounds.centerY());
      return matrix;
   }

   public static float getScale(Matrix matrix) {
      float[] values = matrixValues;
      matrix.getValues(values);
      // Length of the first column: for rotation r with uniform scale s, values 0 and 3 are s*cos
      // r and s*sin r, so the result is s.
      double scaleXSquared = Math.pow(values[0], 2.0D);
      matrix.getValues(values);
      return (float)Math.sqrt(Math.pow(values[3], 2.0D) + scaleXSquared);
   }

   public static float computeScale(CollageImageTransform transform) {
      if (transform == null) {
         return 1.0F;
      } else {
         Matrix matrix = tempMatrix;
         matrix.reset();
         // Turns the frame corners back by the transform's rotation, so the covering ratio is
         // measured along the image's own axes.
         matrix.setRotate(-transform.getRotation());
         RectF bounds = transform.frame.getRect();
         float left = bounds.left;
         float top = bounds.top;
         float right = bounds.right;
         float bottom = bounds.bottom;
         float[] corners = new float[]{left, top, right, top, right, bottom, left, bottom};
         matrix.mapPoints(corners);
         RectF rotated = computeBounds(corners);
         return Math.max(rotated.width() / (float)transform.drawable.getIntrinsicWidth(), rotated.height() / (float)transform.drawable.getIntrinsicHeight());
      }
   }

   // Bounding box of the given x/y pairs, with coordinates rounded to one decimal.
   public static RectF computeBounds(float[] points) {
      RectF bounds = new RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
      int index = 1;

      while(index < points.length) {
         int previous = index - 1;
         float x = Math.round(points[previous] * 10.0F);
         x /= 10.0F;
         float y = Math.round(points[index] * 10.0F) / 10.0F;
         if (x < bounds.left) {
            bounds.left = x;
         }

         if (y < bounds.top) {
            bounds.top = y;
         }

         if (x > bounds.right) {
            bounds.right = x;
         }

         if (y > bounds.bottom) {
            bounds.bottom = y;
         }

         index += 2;
      }

      bounds.sort();
      return bounds;
   }
}
