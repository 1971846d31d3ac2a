/*
 * Orders AbsoluteLabel objects by ascending id, using explicit comparisons rather than
 * subtraction, which could overflow.
 */
package unnamed;

import java.util.Comparator;

public final class IntFieldComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        int id1 = ((AbsoluteLabel) first).id;
        int id2 = ((AbsoluteLabel) second).id;
        if (id1 == id2) {
            return 0;
        }
        if (id1 < id2) {
            return -1;
        }
        return 1;
    }
}
