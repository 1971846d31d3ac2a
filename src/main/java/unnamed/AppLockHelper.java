package unnamed;

import com.valtalio.Diaro.MyApp;

/** The app lock: on while a passcode is set. */
public final class AppLockHelper {
    private AppLockHelper() {
    }

    public static boolean isLockEnabled() {
        return !MyApp.instance.preferences.getString("diaro.passcode", "").isEmpty();
    }
}
