package unnamed;

import android.os.Build;

import java.util.function.Supplier;

/**
 * Whether this device can decode into hardware bitmaps (Bitmap.Config.HARDWARE, API 26 on).
 */
public final class SupplierInitializer implements Supplier<Boolean> {

    @Override
    public Boolean get() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
