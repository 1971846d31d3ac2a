package unnamed;

import android.content.SharedPreferences;

import com.valtalio.Diaro.MyApp;

import java.security.SecureRandom;

/**
 * The key that encrypted preferences use: 32 characters made once per install and kept in a
 * preferences file of its own.
 */
public final class PrefsCipherConfig {
    public static final PrefsCipherConfig instance = new PrefsCipherConfig();

    public final String key;

    private PrefsCipherConfig() {
        SharedPreferences prefs = MyApp.instance.getSharedPreferences("diaro_cipher", 0);
        String stored = prefs.getString("key", null);
        if (stored == null) {
            StringBuilder sb = new StringBuilder();
            SecureRandom random = new SecureRandom();
            for (int i = 0; i < 32; i++) {
                sb.append(Character.forDigit(random.nextInt(36), 36));
            }
            stored = sb.toString();
            prefs.edit().putString("key", stored).apply();
        }
        key = stored;
    }
}
