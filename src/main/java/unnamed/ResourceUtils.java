package unnamed;

import android.graphics.Color;
import androidx.core.content.ContextCompat;

import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.R;

/** The colours of the newer screens: the UI colour the user chose, the accent, and ripples. */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static int getPrimaryColor() {
        return Color.parseColor(ColorUtils.getUiColor());
    }

    public static int getAccentColor() {
        return ContextCompat.getColor(MyApp.instance, R.color.diaro_accent);
    }

    /** color, a quarter opaque. */
    public static int getRippleColor(int color) {
        return (color & 0x00FFFFFF) | 0x40000000;
    }
}
