/*
 * Holds one stroke's drawing Path with the ShapeCanvas it belongs to and a mask bitmap array that
 * stays null until assigned.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Path;

public final class BrushStroke {
    public final ShapeCanvas parent;
    public final Path path;
    public Bitmap[] bmpMask;

    public BrushStroke(ShapeCanvas shapeCanvas) {
        parent = shapeCanvas;
        path = new Path();
    }
}
