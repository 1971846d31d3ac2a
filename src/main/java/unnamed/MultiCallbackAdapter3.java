/*
 * A single adapter for three callback interfaces, with target read differently by each. A marker
 * click passes target, cast to DefaultAdvancedMarkersClusterRenderer, to that class's static
 * helper a. The IO test passes target to IOPredicate.d. get reads the scaled maximum fling
 * velocity from target as a ViewConfiguration. The two casting methods throw ClassCastException
 * when target is of another type.
 */
package unnamed;

import android.view.ViewConfiguration;

import androidx.core.util.Supplier;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.view.DefaultAdvancedMarkersClusterRenderer;

import org.apache.commons.io.function.IOPredicate;

public final class MultiCallbackAdapter3 implements GoogleMap.OnMarkerClickListener, IOPredicate, Supplier {
    public final Object target;

    public MultiCallbackAdapter3(Object target) {
        this.target = target;
    }

    @Override
    public final boolean onMarkerClick(final Marker marker) {
        return DefaultAdvancedMarkersClusterRenderer.a((DefaultAdvancedMarkersClusterRenderer) this.target, marker);
    }

    @Override
    public final boolean test(final Object value) {
        return IOPredicate.d(this.target, value);
    }

    @Override
    public final Object get() {
        // The int result is boxed to an Integer so it fits Supplier's Object return type.
        return ((ViewConfiguration) this.target).getScaledMaximumFlingVelocity();
    }
}
