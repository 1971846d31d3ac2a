package unnamed;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.entries.viewedit.PhotoDetailsDialog;
import com.valtalio.Diaro.settings.SettingsPreferencesGroupActivity;

import java.util.concurrent.Callable;

import org.apache.commons.io.function.IOBooleanSupplier;
import org.apache.commons.io.input.UncheckedBufferedReader;

/**
 * One holder implementing four callback interfaces, with each method casting target to the type it
 * needs: a display-density listener for the settings activity, a boolean supplier for a buffered
 * reader, a marker-click listener for the photo details dialog, and a Task continuation for
 * Crashlytics. Only the method that matches the target's real type can run without a
 * ClassCastException.
 */
public final class LambdaDelegate implements Continuation, GoogleMap.OnMarkerClickListener, ValueListener, IOBooleanSupplier {
    public final Object target;

    public LambdaDelegate(Object target) {
        this.target = target;
    }

    @Override
    public void setDisplayDensity(int density) {
        SettingsPreferencesGroupActivity activity = (SettingsPreferencesGroupActivity) this.target;
        int tabCount = SettingsPreferencesGroupActivity.tabCount;
        // The preference is written first, so it already holds the new density when
        // onDisplayDensityChanged runs.
        MyApp.instance.preferences.edit().putInt("diaro.display_density", density).apply();
        activity.onDisplayDensityChanged();
    }

    @Override
    public boolean getAsBoolean() {
        return UncheckedBufferedReader.x((UncheckedBufferedReader) target);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return PhotoDetailsDialog.handleMarkerClick((PhotoDetailsDialog) target, marker);
    }

    @Override
    public Object then(Task task) {
        // Passes the wrapped Callable and the finished task to CrashlyticsWorker.g.
        return CrashlyticsWorker.g((Callable) target, task);
    }
}
