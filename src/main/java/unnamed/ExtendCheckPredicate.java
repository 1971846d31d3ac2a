/*
 * Wraps a probability as a Predicate over LayerManager, passing it with each cast manager to
 * LayerManager.ExtendCheck.c.
 */
package unnamed;

import java.util.function.Predicate;

import org.apache.commons.collections4.bloomfilter.LayerManager;

public final class ExtendCheckPredicate implements Predicate {
    public final double probability;

    public ExtendCheckPredicate(double probability) {
        this.probability = probability;
    }

    @Override
    public final boolean test(Object layerManager) {
        return LayerManager.ExtendCheck.c(probability, (LayerManager) layerManager);
    }
}
