/*
 * Adapter over one untyped owner serving two interfaces: onResult forwards to
 * EntryFragment.onActionResult, while get pulls the next item from an IOIterator.
 */
package unnamed;

import com.valtalio.Diaro.entries.viewedit.EntryFragment;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.io.function.IOIterator;
import org.apache.commons.io.function.IOSupplier;

public final class EntryFragmentCallbacks implements ActionCallback, IOSupplier {
    /**
     * Each method casts owner to its own type, so an instance works only for the interface that
     * matches what it was built with.
     */
    public final Object owner;

    public EntryFragmentCallbacks(Object obj) {
        this.owner = obj;
    }

    @Override
    public final void onResult(boolean z, ArrayList arrayList, ArrayList arrayList2) {
        EntryFragment.onActionResult((EntryFragment) this.owner, z, arrayList, arrayList2);
    }

    @Override // org.apache.commons.io.function.IOSupplier
    public final Object get() throws IOException {
        return ((IOIterator) this.owner).next();
    }
}
