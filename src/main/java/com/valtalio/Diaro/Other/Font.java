/*
 * Immutable record of a font's display title, font value and normal text size.
 */
package com.valtalio.Diaro.Other;

public class Font {

    public final String fontTitle;
    public final String font;
    public final int normalSize;

    public Font(String _fontTitle, String _font, int _normalSize) {
        this.fontTitle = _fontTitle;
        this.font = _font;
        this.normalSize = _normalSize;
    }
}
