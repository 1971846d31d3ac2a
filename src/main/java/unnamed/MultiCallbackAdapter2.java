/*
 * Adapter over one untyped owner serving four callbacks: cluster clicks open an AtlasFragment's
 * entry sheet, accepted photo metadata goes to EntryFragment, get makes a SuppliedValue, and apply
 * forwards a read to UncheckedFilterReader.n.
 */
package unnamed;

import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.valtalio.Diaro.atlas.AtlasFragment;
import com.valtalio.Diaro.entries.viewedit.EntryFragment;
import com.valtalio.Diaro.entries.viewedit.PhotoMetadataSuggestionDialog;

import org.apache.commons.io.function.IOTriFunction;
import org.apache.commons.io.input.UncheckedFilterReader;
import org.joda.time.DateTime;

public final class MultiCallbackAdapter2 implements ClusterManager.OnClusterClickListener, PhotoMetadataSuggestionDialog.OnDialogPositiveClickListener, ObjectSupplier, IOTriFunction {
    /**
     * Each callback casts owner to its own type, so one instance is usable only for the callback
     * that matches its owner.
     */
    public final Object owner;

    public MultiCallbackAdapter2(Object owner) {
        this.owner = owner;
    }

    @Override // com.google.maps.android.clustering.ClusterManager.OnClusterClickListener
    public boolean onClusterClick(Cluster cluster) {
        AtlasFragment fragment = (AtlasFragment) this.owner;
        fragment.selectedCluster = cluster;
        fragment.loadClusterEntries();
        // State 3 is BottomSheetBehavior.STATE_EXPANDED, set after loadClusterEntries has been
        // called.
        fragment.bottomSheetBehavior.setState(3);
        // Returning true consumes the click, so the clustering library's default handling does not
        // run.
        return true;
    }

    @Override // com.valtalio.Diaro.entries.viewedit.PhotoMetadataSuggestionDialog.OnDialogPositiveClickListener
    public void onDialogPositiveClick(DateTime dt, LocationData location) {
        EntryFragment.onPhotoMetadataAccepted((EntryFragment) this.owner, dt, location);
    }

    @Override
    public Object get() {
        // Ignores owner; each call returns a new object.
        return new SuppliedValue();
    }

    @Override // org.apache.commons.io.function.IOTriFunction
    public Object apply(Object a, Object b, Object c) {
        // The three arguments must be a char array and two Integers, or the casts throw.
        return UncheckedFilterReader.n((UncheckedFilterReader) this.owner, (char[]) a, (Integer) b, (Integer) c);
    }
}
