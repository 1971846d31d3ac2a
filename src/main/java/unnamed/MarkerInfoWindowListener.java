/*
 * One target serves two roles: get reads the scaled minimum fling velocity from a
 * ViewConfiguration, and info-window clicks go to DefaultAdvancedMarkersClusterRenderer.c.
 */
package unnamed;

import android.view.ViewConfiguration;

import androidx.core.util.Supplier;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.view.DefaultAdvancedMarkersClusterRenderer;

public final class MarkerInfoWindowListener implements GoogleMap.OnInfoWindowClickListener, Supplier
{
    /**
     * Untyped; whichever method is called casts it, so a mismatched target throws
     * ClassCastException.
     */
    public final Object target;

    public MarkerInfoWindowListener(Object obj)
    {
        this.target = obj;
    }

    @Override
    public Object get()
    {
        // Boxed as Integer because the Supplier contract returns an object.
        return Integer.valueOf(((ViewConfiguration) this.target).getScaledMinimumFlingVelocity());
    }

    @Override
    public void onInfoWindowClick(Marker marker)
    {
        DefaultAdvancedMarkersClusterRenderer.c((DefaultAdvancedMarkersClusterRenderer) this.target, marker);
    }
}
