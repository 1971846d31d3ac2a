/*
 * Map cluster item holding a fixed title and position for one marker; the snippet and z-index are
 * always null.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

public final class MarkerItem implements ClusterItem {
    public final String title;
    public final LatLng position;

    public MarkerItem(String title, LatLng position) {
        this.title = title;
        this.position = position;
    }

    @Override // com.google.maps.android.clustering.ClusterItem
    public final LatLng getPosition() {
        return position;
    }

    @Override // com.google.maps.android.clustering.ClusterItem
    public final String getTitle() {
        return title;
    }

    @Override // com.google.maps.android.clustering.ClusterItem
    public final String getSnippet() {
        // No snippet is given, so the item carries only a title and a position.
        return null;
    }

    @Override // com.google.maps.android.clustering.ClusterItem
    public final Float getZIndex() {
        // No z-index is given, so this item sets no draw order of its own.
        return null;
    }
}
