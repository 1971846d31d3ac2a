/*
 * Sticker drawable that renders a label, with an optional rounded background, into a box whose
 * width and height come from a StickerStyle. The constructor copies the style's values, sets up
 * the TextPaint, and builds a StaticLayout once, and only for non-empty text. draw then paints the
 * background and the vertically centered layout under the inherited matrix. Alpha changes affect
 * only the text paint.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public final class TextBadgeDrawable extends ProgressState {
    public final StickerStyle config;
    public final TextPaint paint;
    public final int width;
    public final int height;
    public final String text;
    public final int padding;
    public final int cornerRadius;
    public final QuadInts shadow;
    public final int alpha;
    public final int backgroundColor;
    public final int backgroundAlpha;
    public final boolean hasBackground;
    public int textColor;
    public StaticLayout layout;

    @Override
    public final void draw(Canvas canvas) {
        // Each stage restores the canvas and then reapplies the matrix, so every stage starts from
        // the same transform and a translate in one stage does not carry into the next.
        canvas.save();
        Matrix matrix = this.matrix;
        canvas.concat(matrix);
        if (this.hasBackground) {
            // The background paint takes its alpha from backgroundAlpha and only the RGB parts of
            // backgroundColor, so the color's own alpha is ignored.
            Paint paint = new Paint();
            int color = this.backgroundColor;
            paint.setARGB(this.backgroundAlpha, Color.red(color), Color.green(color), Color.blue(color));
            canvas.drawRoundRect(0.0f, 0.0f, this.width, this.height, this.cornerRadius, this.cornerRadius, paint);
            canvas.restore();
            canvas.save();
            canvas.concat(matrix);
        }
        canvas.restore();
        canvas.save();
        canvas.concat(matrix);
        if (this.layout != null) {
            // Centers the text vertically with integer division. For example, a height of 200 and
            // a layout height of 60 give a y offset of 100 - 30 = 70.
            int height = this.height / 2;
            int height2 = this.layout.getHeight();
            // padding is the horizontal inset, matching the width taken off the layout in the
            // constructor.
            canvas.translate(this.padding, height - (height2 / 2));
            this.layout.draw(canvas);
        }
        canvas.restore();
        canvas.save();
        canvas.concat(matrix);
        canvas.restore();
    }

    @Override
    public final int getAlpha() {
        return this.paint.getAlpha();
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final int getWidth() {
        return this.width;
    }

    @Override
    public final ProgressState setAlpha(int value) {
        this.paint.setAlpha(value);
        return this;
    }

    public TextBadgeDrawable(Context context, StickerStyle sticker) {
        this.config = sticker;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        this.paint = new TextPaint(1);
        // The style's height is treated as a size in sp. For example, 14 at a scaledDensity of 2
        // gives a 28 px text size.
        this.paint.setTextSize(sticker.height * context.getResources().getDisplayMetrics().scaledDensity);
        this.width = sticker.zOrder;
        this.height = sticker.alpha;
        this.text = sticker.label;
        // padding and cornerRadius are converted from dp to pixels; width and height are used as
        // given.
        this.padding = DiaroUtils.dpToPx(context, sticker.strokeWidth);
        this.cornerRadius = DiaroUtils.dpToPx(context, sticker.cornerRadius);
        this.shadow = sticker.shadow;
        int color = sticker.paddingBottom;
        this.alpha = sticker.paddingRight;
        this.backgroundColor = sticker.textSize;
        this.backgroundAlpha = sticker.fillColor;
        this.hasBackground = sticker.italic;
        this.textColor = color;
        // The font is loaded from the assets "fonts/" folder. createFromAsset throws a
        // RuntimeException when the named file is missing.
        this.paint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + sticker.fontFamily));
        // Code 3 selects OPPOSITE alignment and 4 selects CENTER; 2 and any other value keep
        // NORMAL.
        int alignmentMode = sticker.paddingTop;
        Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
        if (alignmentMode == 2) {
            alignment = Layout.Alignment.ALIGN_NORMAL;
        } else if (alignmentMode == 3) {
            alignment = Layout.Alignment.ALIGN_OPPOSITE;
        } else if (alignmentMode == 4) {
            alignment = Layout.Alignment.ALIGN_CENTER;
        }
        // A non-null shader overrides the paint's RGB color when filling; the alpha set below
        // still applies.
        this.paint.setShader(sticker.shader);
        String str = this.text;
        // With null or empty text, layout stays null and draw paints only the background. Shadow
        // and text color are then never applied to the paint.
        if (str != null && str.length() > 0) {
            QuadInts quadInts = this.shadow;
            if (quadInts != null) {
                // The four values are passed in the order radius, dx, dy and shadow color.
                this.paint.setShadowLayer(quadInts.first, quadInts.second, quadInts.third, quadInts.fourth);
            }
            this.paint.setTextAlign(Paint.Align.LEFT);
            this.paint.setARGB(this.alpha, Color.red(this.textColor), Color.green(this.textColor), Color.blue(this.textColor));
            // For example, a width of 300 and a padding of 20 give 260. When the padding uses up
            // the whole width, 100 is used instead so StaticLayout gets a positive width.
            int layoutWidth = this.width - (this.padding * 2);
            if (layoutWidth <= 0) {
                layoutWidth = 100;
            }
            String str2 = this.text;
            this.layout = StaticLayout.Builder.obtain(str2, 0, str2.length(), this.paint, layoutWidth).setAlignment(alignment).build();
        }
    }
}
