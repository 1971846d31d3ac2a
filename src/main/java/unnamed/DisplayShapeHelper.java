/*
 * Static helpers: noOp does nothing, and setDisplayShape applies the given display shape to a
 * WindowInsets builder.
 */
package unnamed;

import android.view.DisplayShape;
import android.view.WindowInsets;

public abstract class DisplayShapeHelper {
    public static void noOp() {}

    public static void setDisplayShape(WindowInsets.Builder builder, DisplayShape shape) {
        builder.setDisplayShape(shape);
    }
}
