/*
 * Mutable holder of text-sticker style settings, including size, colors, font flags, padding,
 * rotation, corner radius, shader and a QuadInts shadow. It also has a factory that returns 25
 * preset QuadInts values.
 */
package unnamed;

import android.graphics.BitmapShader;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.Arrays;

public final class StickerStyle {
    public int textSize;
    public int fillColor;
    public int strokeWidth;
    public int opacity;
    public int alpha;
    public String fontFamily;
    public boolean italic;
    public boolean bold;
    public int rotation;
    public int zOrder;
    public String label;
    public int lineSpacing;
    public int alignment;
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public BitmapShader shader;
    public int paddingBottom;
    public QuadInts shadow;
    public int width;
    public int height;
    public int cornerRadius;

    /**
     * Builds a new mutable list on every call, so a caller can edit it without affecting later
     * callers. The first preset is all zeros with cyan. Then come four groups of six, each
     * starting with 8 and using the second and third values (4,4), (-4,-4), (-4,4) and (4,-4) in
     * that order. Each group runs through the same five colors and ends with gray in the first
     * group and #696969 in the rest.
     */
    public static ArrayList defaultStyles() {
        return new ArrayList<>(
                Arrays.asList(
                        new QuadInts(0, 0, 0, Color.CYAN),
                        new QuadInts(8, 4, 4, Color.parseColor("#FF1493")),
                        new QuadInts(8, 4, 4, Color.MAGENTA),
                        new QuadInts(8, 4, 4, Color.parseColor("#24ffff")),
                        new QuadInts(8, 4, 4, Color.YELLOW),
                        new QuadInts(8, 4, 4, Color.WHITE),
                        new QuadInts(8, 4, 4, Color.GRAY),
                        new QuadInts(8, -4, -4, Color.parseColor("#FF1493")),
                        new QuadInts(8, -4, -4, Color.MAGENTA),
                        new QuadInts(8, -4, -4, Color.parseColor("#24ffff")),
                        new QuadInts(8, -4, -4, Color.YELLOW),
                        new QuadInts(8, -4, -4, Color.WHITE),
                        new QuadInts(8, -4, -4, Color.parseColor("#696969")),
                        new QuadInts(8, -4, 4, Color.parseColor("#FF1493")),
                        new QuadInts(8, -4, 4, Color.MAGENTA),
                        new QuadInts(8, -4, 4, Color.parseColor("#24ffff")),
                        new QuadInts(8, -4, 4, Color.YELLOW),
                        new QuadInts(8, -4, 4, Color.WHITE),
                        new QuadInts(8, -4, 4, Color.parseColor("#696969")),
                        new QuadInts(8, 4, -4, Color.parseColor("#FF1493")),
                        new QuadInts(8, 4, -4, Color.MAGENTA),
                        new QuadInts(8, 4, -4, Color.parseColor("#24ffff")),
                        new QuadInts(8, 4, -4, Color.YELLOW),
                        new QuadInts(8, 4, -4, Color.WHITE),
                        new QuadInts(8, 4, -4, Color.parseColor("#696969"))
                )
        );
    }
}
