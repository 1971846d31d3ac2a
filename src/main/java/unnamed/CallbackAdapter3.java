/*
 * One class serves as the callback for several unrelated interfaces: a task continuation, a map
 * long-click listener, an item-chosen listener, a cancel listener, an int supplier and a critical
 * section. Every method casts the shared target to the type that method expects. An instance
 * therefore works only for the interface matching the target it was built with; any other call
 * throws ClassCastException. The type code is read only in onItemChosen.
 */
package unnamed;

import android.content.Context;

import androidx.core.os.CancellationSignal;
import androidx.fragment.app.SpecialEffectsController;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.valtalio.Diaro.MyApp;
import com.valtalio.Diaro.entries.viewedit.PhotoDetailsDialog;
import com.valtalio.Diaro.locations.LocationAddEditActivity;
import com.valtalio.Diaro.settings.SettingsPreferencesGroupActivity;

import org.apache.commons.io.function.IOIntSupplier;
import org.apache.commons.io.input.UncheckedFilterInputStream;

public final class CallbackAdapter3 implements Continuation, GoogleMap.OnMapLongClickListener, ValueListener, CancellationSignal.OnCancelListener, IOIntSupplier, SynchronizationGuard.CriticalSection {
    /**
     * Selects the onItemChosen branch. A value of 2 routes to the photo details dialog, and every
     * other value routes to the settings activity.
     */
    public final int type;
    public final Object target;

    public CallbackAdapter3(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public Object execute() {
        // The target must be an EventStore, and its cleanUp result becomes the critical section's
        // result.
        return ((EventStore) this.target).cleanUp();
    }

    @Override
    public void onItemChosen(int i) {
        switch (this.type) {
            case 2:
                PhotoDetailsDialog.onOptionSelected((PhotoDetailsDialog) this.target, i);
                return;
            default: {
                // The index i must be within the request-period option list built here. The chosen
                // option's value string is parsed as an int, so a non-numeric value throws
                // NumberFormatException before anything is stored.
                Context context = (SettingsPreferencesGroupActivity) this.target;
                // Store the chosen request period option as an int preference
                MyApp.instance.prefs.edit()
                        .putInt("diaro.sc_request_period",
                                Integer.parseInt(((ListOption) PreferenceOptions.requestPeriodOptions(context.getApplicationContext()).get(i)).value))
                        .apply();
                return;
            }
        }
    }

    @Override // org.apache.commons.io.function.IOIntSupplier
    public int getAsInt() {
        // The target must be an UncheckedFilterInputStream; it is passed to the static s helper,
        // whose int is returned.
        return UncheckedFilterInputStream.s((UncheckedFilterInputStream) this.target);
    }

    @Override // androidx.core.os.CancellationSignal.OnCancelListener
    public void onCancel() {
        // The target must be a SpecialEffectsController.Operation, and it is handed to the static
        // a helper when the signal is cancelled.
        SpecialEffectsController.Operation.a((SpecialEffectsController.Operation) this.target);
    }

    @Override // com.google.android.gms.maps.GoogleMap.OnMapLongClickListener
    public void onMapLongClick(LatLng latLng) {
        LocationAddEditActivity activity = (LocationAddEditActivity) this.target;
        // The pressed point's latitude and longitude are passed to the activity's map controller.
        activity.mapController.setPosition(latLng.latitude, latLng.longitude);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        // The target must be a SuccessContinuation; it is passed with the finished task to
        // CrashlyticsWorker.e, and that result is returned.
        return CrashlyticsWorker.e((SuccessContinuation) this.target, task);
    }
}
