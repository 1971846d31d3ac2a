/*
 * Comparator for strings that hands each comparison to a static helper in the constraint layout
 * grid code.
 */
package unnamed;

import androidx.constraintlayout.core.utils.GridCore;

import java.util.Comparator;

public final class StringComparator implements Comparator<String> {
    public StringComparator() {
    }

    @Override
    public final int compare(String a, String b) {
        return GridCore.a(a, b);
    }
}
