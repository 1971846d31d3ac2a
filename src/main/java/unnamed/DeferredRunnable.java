/*
 * A single Runnable type that serves two deferred actions, picked by an int kind given at
 * construction. The owner object is cast to the type that the chosen branch expects.
 */
package unnamed;

import androidx.fragment.app.DefaultSpecialEffectsController;

import java.util.ArrayList;

import org.apache.commons.io.function.IOBaseStream;
import org.apache.commons.io.function.IORunnable;

public final class DeferredRunnable implements Runnable {
    public final int $kind;
    public final Object $owner;

    public DeferredRunnable(Object owner, int kind) {
        this.$kind = kind;
        this.$owner = owner;
    }

    @Override
    public final void run() {
        // Kind 0 casts the owner to an ArrayList, and every other kind casts it to an IORunnable.
        // A kind and owner that don't match throw a ClassCastException when run.
        switch (this.$kind) {
            case 0:
                DefaultSpecialEffectsController.g((ArrayList) this.$owner);
                return;
            default:
                IOBaseStream.G((IORunnable) this.$owner);
                return;
        }
    }
}
