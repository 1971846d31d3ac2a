/*
 * A callback with two stored objects that serves three interfaces. Each entry point passes both
 * objects and its own arguments to a static helper of the matching type: IOBiConsumer.b,
 * IOTriConsumer.g, or Renderer.a for polyline clicks. The stored objects must have the types of
 * the interface the instance is used through, or the casts fail.
 */
package unnamed;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Polyline;
import com.google.maps.android.data.Layer;
import com.google.maps.android.data.Renderer;

import org.apache.commons.io.function.IOBiConsumer;
import org.apache.commons.io.function.IOTriConsumer;

public final class ForwardingCallback implements IOBiConsumer, IOTriConsumer, GoogleMap.OnPolylineClickListener {
    public final Object first;
    public final Object second;

    public ForwardingCallback(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public void accept(Object object, Object object2) {
        IOBiConsumer.b((IOBiConsumer) this.first, (IOBiConsumer) this.second, object, object2);
    }

    @Override // com.google.android.gms.maps.GoogleMap.OnPolylineClickListener
    public void onPolylineClick(Polyline polyline) {
        Renderer.a((Renderer) this.first, (Layer.OnFeatureClickListener) this.second, polyline);
    }

    @Override
    public void accept(Object t, Object u, Object v) {
        IOTriConsumer.g((IOTriConsumer) this.first, (IOTriConsumer) this.second, t, u, v);
    }
}
