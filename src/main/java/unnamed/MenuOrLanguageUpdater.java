/*
 * Runnable whose mode picks its job: 0 refreshes an activity's options menu, and any other value
 * reloads the app language and reports the locale change.
 */
package unnamed;

import android.content.ContextWrapper;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;

import com.valtalio.Diaro.MyApp;
import com.yariksoffice.lingver.Lingver;


public final class MenuOrLanguageUpdater implements Runnable {
    @NonNull
    public final ContextWrapper context;

    public final int mode;

    @Override
    public final void run() {
        // The context is cast per mode: a ComponentActivity for 0 and the MyApp instance
        // otherwise; a mismatch throws ClassCastException.
        switch (mode) {
            case 0: {
                ComponentActivity activity = (ComponentActivity) context;

                activity.invalidateMenu();

                return;
            }

            default: {
                MyApp app = (MyApp) context;

                String code = XmlRowsReader.getLanguage(app);
                // Lingver is set up with the language code read for the app before the
                // locale-change callback runs.
                Lingver.init(app, code);

                AppUtils3.onLocaleChanged();

                return;
            }
        }
    }

    public MenuOrLanguageUpdater(@NonNull ContextWrapper context, int mode) {
        this.mode = mode;
        this.context = context;
    }
}
