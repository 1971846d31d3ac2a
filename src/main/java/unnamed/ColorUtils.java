package unnamed;

import android.graphics.Color;

import com.valtalio.Diaro.DiaroState;
import com.valtalio.Diaro.MyApp;

public final class ColorUtils {
    /**
     * The first of the program's UI colours.
     */
    public static int defaultColor() {
        return Color.parseColor(DiaroState.getUIColor(0).colorCode);
    }

    /**
     * The UI colour the user chose in the settings ("diaro.ui_color" holds its name), as "#RRGGBB".
     */
    public static String getUiColor() {
        String name = MyApp.instance.preferences.getString("diaro.ui_color", DiaroState.getUIColor(0).colorName);
        return DiaroState.getUIColor(DiaroState.getUIColorPosition(name)).colorCode;
    }

    /**
     * "#RRGGBB"; alpha is dropped.
     */
    public static String toHex(int color) {
        return String.format("#%06X", color & 0xFFFFFF);
    }
}
