/*
 * Adds the label's text and its Paint alignment to TextStyleBase.
 */
package unnamed;

import android.graphics.Paint;

public final class TextLabelStyle extends TextStyleBase {
    public Paint.Align alignment;
    public String text;
}
