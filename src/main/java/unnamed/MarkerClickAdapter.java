/*
 * Links a map marker click to a data-layer feature click listener. The renderer and listener kept
 * from construction are passed, together with the clicked marker, to Renderer.b, and its boolean
 * tells the map whether the click was consumed.
 */
package unnamed;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.data.Layer;
import com.google.maps.android.data.Renderer;

public final class MarkerClickAdapter implements GoogleMap.OnMarkerClickListener {
    public final Renderer renderer;
    public final Layer.OnFeatureClickListener listener;

    public MarkerClickAdapter(Renderer renderer, Layer.OnFeatureClickListener listener) {
        this.renderer = renderer;
        this.listener = listener;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        return Renderer.b(this.renderer, this.listener, marker);
    }
}
