package unnamed;

import android.graphics.Color;

import com.valtalio.Diaro.DiaroState;

public final class ColorUtils {
    /**
     * The first of the program's UI colours.
     */
    public static int defaultColor() {
        return Color.parseColor(DiaroState.getUIColor(0).colorCode);
    }

    /**
     * "#RRGGBB"; alpha is dropped.
     */
    public static String toHex(int color) {
        return String.format("#%06X", color & 0xFFFFFF);
    }
}
