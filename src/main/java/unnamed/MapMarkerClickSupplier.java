/*
 * One class serves as both an IO supplier and a map info-window click listener, sharing a single
 * stored value. kind selects how get treats that value, while the click handler always treats it
 * as a DefaultClusterRenderer.
 */
package unnamed;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.function.IOSupplier;
import org.apache.commons.io.input.CharSequenceInputStream;

public final class MapMarkerClickSupplier implements IOSupplier,GoogleMap.OnInfoWindowClickListener {
    public final Object value;
    public final int kind;
    public Object get() {
        Object localObject;
        // kind 0 treats value as a CharSequenceInputStream.Builder and any other kind treats it as
        // a File, so a mismatched value throws ClassCastException.
        switch (kind) {
            case 0:
                localObject = CharSequenceInputStream.Builder.b((CharSequenceInputStream.Builder)value);
                return localObject;
            default:
                localObject = FileUtils.o((File)value);
                return localObject;
        }
    }

    public MapMarkerClickSupplier(Object obj, int kind) {
        this.kind = kind;
        value = obj;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // kind is ignored here, and value must be a DefaultClusterRenderer.
        DefaultClusterRenderer.e((DefaultClusterRenderer)value,marker);
    }
}
