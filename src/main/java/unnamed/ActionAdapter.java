/*
 * Adapts one stored target to four callback interfaces. Each method casts the target to the type
 * it needs and forwards its own arguments to a call on that type. So only the callback matching
 * the target's real type can run; the others fail their cast.
 */
package unnamed;

import androidx.credentials.playservices.controllers.identitycredentials.signalcredentialstate.SignalCredentialStateController;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;
import com.valtalio.Diaro.entries.viewedit.EntryFragment;

import org.apache.commons.io.function.IOTriConsumer;
import org.apache.commons.io.output.UncheckedFilterWriter;
import org.apache.commons.lang3.Strings;
import org.apache.commons.lang3.function.ToBooleanBiFunction;

public final class ActionAdapter implements GoogleMap.OnMapClickListener, OnSuccessListener, ToBooleanBiFunction, IOTriConsumer {
    /**
     * Shared by all four callbacks and fixed at construction.
     */
    public final Object target;

    public ActionAdapter(Object obj) {
        this.target = obj;
    }

    @Override
    public void accept(Object obj, Object obj2, Object obj3) {
        // Casts the three untyped arguments to a string and two integers before delegating.
        UncheckedFilterWriter.e((UncheckedFilterWriter) this.target, (String) obj, (Integer) obj2, (Integer) obj3);
    }

    @Override
    public boolean applyAsBoolean(Object obj, Object obj2) {
        // Answers whether the first sequence contains the second, using the target's contains.
        return ((Strings) this.target).contains((CharSequence) obj, (CharSequence) obj2);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        EntryFragment.onMapClicked((EntryFragment) this.target, latLng);
    }

    @Override
    public void onSuccess(Object obj) {
        SignalCredentialStateController.d((SignalStateFunction) this.target, obj);
    }
}
