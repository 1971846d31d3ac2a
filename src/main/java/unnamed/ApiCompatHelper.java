/*
 * Thin static wrappers around platform calls: one builds a ContentInfo.Builder from clip data and
 * an int source value, and the other returns the font of the first positioned glyph.
 */
package unnamed;

import android.content.ClipData;
import android.graphics.fonts.Font;
import android.graphics.text.PositionedGlyphs;
import android.view.ContentInfo;

public abstract class ApiCompatHelper {
    public static ContentInfo.Builder newContentInfoBuilder(ClipData clipData, int i) {
        return new ContentInfo.Builder(clipData, i);
    }

    public static Font getFirstFont(PositionedGlyphs positionedGlyphs) {
        return positionedGlyphs.getFont(0);
    }
}
