/*
 * Colour slider for the HSV value channel. The track shades the current colour from black to full
 * brightness, the level sets the value component, and levelOf reads it back from a colour.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

public final class ValueGradientView extends ColorSliderView {
    public ValueGradientView(Context context) {
        super(context);
    }

    @Override // unnamed.ColorSliderView
    public final int computeColor() {
        float[] hsv = new float[3];
        Color.colorToHSV(this.color, hsv);
        // Keeps hue and saturation and replaces the value with level, which should be in 0..1 like
        // any HSV value.
        hsv[2] = this.level;
        return Color.HSVToColor(hsv);
    }

    @Override // unnamed.ColorSliderView
    public final void applyShader(Paint paint) {
        float[] hsv = new float[3];
        Color.colorToHSV(this.color, hsv);
        hsv[2] = 0.0f;
        int darkColor = Color.HSVToColor(hsv);
        hsv[2] = 1.0f;
        int brightColor = Color.HSVToColor(hsv);
        float width = getWidth();
        float height = getHeight();
        // The gradient runs diagonally from the top-left to the bottom-right of the view's current
        // size, so it depends on the size at call time.
        paint.setShader(new LinearGradient(0.0f, 0.0f, width, height, darkColor, brightColor, Shader.TileMode.CLAMP));
    }

    @Override // unnamed.ColorSliderView
    public final float levelOf(int i) {
        float[] hsv = new float[3];
        Color.colorToHSV(i, hsv);
        // Reverses computeColor: pure red at half value reads back as about 0.5.
        return hsv[2];
    }
}
