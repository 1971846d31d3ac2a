/*
 * Exposes an IOComparator through the standard Comparator interface. Each compare forwards the
 * wrapped comparator and both operands to IOStream.m.
 */
package unnamed;

import java.util.Comparator;

import org.apache.commons.io.function.IOComparator;
import org.apache.commons.io.function.IOStream;

public final class IOComparatorAdapter2 implements Comparator {

    public final IOComparator comparator;

    public IOComparatorAdapter2(IOComparator ioComparator) {
        this.comparator = ioComparator;
    }

    @Override
    public final int compare(Object obj, Object obj1) {
        return IOStream.m(this.comparator, obj, obj1);
    }
}
