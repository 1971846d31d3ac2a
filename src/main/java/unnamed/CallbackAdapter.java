/*
 * Stores one target object and presents it as an activity-result callback, a map marker-click
 * listener or an IO supplier. Each interface method casts the target to the type that method needs
 * and passes it to one static helper. Only the method that matches the target's real type may be
 * called; the others throw ClassCastException.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCallerKt;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.view.ClusterRendererMultipleItems;

import kotlin.jvm.functions.Function1;

import org.apache.commons.io.function.IOSupplier;
import org.apache.commons.io.input.UncheckedFilterReader;

public final class CallbackAdapter implements ActivityResultCallback, GoogleMap.OnMarkerClickListener, IOSupplier {
    public final Object target;

    public CallbackAdapter(Object obj) {
        this.target = obj;
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResultCallerKt.a((Function1) this.target, obj);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return ClusterRendererMultipleItems.c((ClusterRendererMultipleItems) this.target, marker);
    }

    @Override
    public Object get() {
        return UncheckedFilterReader.Builder.b((UncheckedFilterReader.Builder) this.target);
    }
}
