/*
 * Presents an IOComparator as a standard Comparator by passing it and both operands to the static
 * IOComparator.a and returning that int.
 */
package unnamed;

import java.util.Comparator;

import org.apache.commons.io.function.IOComparator;

public final class IOComparatorAdapter implements Comparator {
    public final IOComparator comparator;

    public IOComparatorAdapter(IOComparator iOComparator) {
        this.comparator = iOComparator;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return IOComparator.a(this.comparator, obj, obj2);
    }
}
