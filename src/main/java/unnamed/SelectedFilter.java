/*
 * An IntPredicate that accepts an int only if the given TreeSet contains it. The set is held, not
 * copied, so later changes to it show in the results.
 */
package unnamed;

import java.util.TreeSet;
import java.util.function.IntPredicate;

public final class SelectedFilter implements IntPredicate {
    public final TreeSet selected;

    public SelectedFilter(TreeSet treeSet) {
        this.selected = treeSet;
    }

    @Override
    public final boolean test(int i) {
        return this.selected.contains(i);
    }
}
