/*
 * Wraps one target object and serves two unrelated callbacks with it. As an IOFunction it appends
 * the given Character to the target, read as an Appendable. As a map info-window long-click
 * listener it passes the target, read as a DefaultClusterRenderer, to DefaultClusterRenderer.a
 * along with the marker.
 */
package unnamed;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.io.IOException;

import org.apache.commons.io.function.IOFunction;

public final class ClusterRendererLongClickAdapter implements GoogleMap.OnInfoWindowLongClickListener, IOFunction {
   public final Object target;

   public ClusterRendererLongClickAdapter(Object target) {
      this.target = target;
   }

   /**
    * Each instance fits only one role, since the other role's cast throws ClassCastException.
    */
   @Override
   public Object apply(Object t) throws IOException {
      return ((Appendable)this.target).append(((Character)t).charValue());
   }

   @Override
   public void onInfoWindowLongClick(Marker marker) {
      DefaultClusterRenderer.a((DefaultClusterRenderer)this.target, marker);
   }
}
