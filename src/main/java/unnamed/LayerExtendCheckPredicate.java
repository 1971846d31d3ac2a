/*
 * Predicate that casts its argument to a LayerManager and returns the result of
 * LayerManager.ExtendCheck.a for it.
 */
package unnamed;

import java.util.function.Predicate;

import org.apache.commons.collections4.bloomfilter.LayerManager;

public final class LayerExtendCheckPredicate implements Predicate {
    @Override
    public final boolean test(final Object manager) {
        return LayerManager.ExtendCheck.a((LayerManager) manager);
    }
}
