/*
 * Crops a bitmap to its centred square and paints that square through a clamped shader as an
 * anti-aliased circle on a new bitmap with the same config. b feeds a fixed identifier into a
 * digest so the output can be keyed by this transformation. c never reads outWidth or outHeight,
 * so the result's side is the shorter side of the input.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public final class CircleCropTransformation extends gh {

    public static final byte[] ID_BYTES = "Glide_Circle_Transformation".getBytes(Charset.forName("UTF-8"));

    @Override
    public final void b(final MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public final Bitmap c(final ch pool, final Bitmap toTransform, final int outWidth, final int outHeight) {
        final int size = Math.min(toTransform.getWidth(), toTransform.getHeight());

        // Offsets centre the square on the longer axis: a 400x300 input gives size 300, x 50 and y
        // 0, so the middle 300x300 is kept.
        final int x = (toTransform.getWidth() - size) / 2;
        final int y = (toTransform.getHeight() - size) / 2;

        final Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);
        final Bitmap result = Bitmap.createBitmap(size, size, toTransform.getConfig());
        final Canvas canvas = new Canvas(result);
        final Paint paint = new Paint();
        final BitmapShader shader = new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        // A 300 side gives radius 150 centred at (150,150), so the circle touches all four edges.
        final float radius = size / 2.0f;
        canvas.drawCircle(radius, radius, radius, paint);
        // toTransform belongs to the image library, which pools it. createBitmap can return it
        // itself, so only a separate square is recycled here.
        if (squared != toTransform) {
            squared.recycle();
        }
        return result;
    }
}
