/*
 * Mutable holder of bookkeeping for one layout pass: index bounds, primary and secondary sizes, an
 * optional offsets array, counters and a list of items.
 */
package unnamed;

import java.util.ArrayList;

public final class ViewLayoutState {
    public LayoutHelper helper;
    public int firstIndex;
    public int startIndex;
    public boolean flag;
    public int endIndex;
    public int primarySize;
    public int secondarySize;
    public int[] offsets = null;
    public int lastIndex = 0;
    public int count = 0;
    public final ArrayList items = new ArrayList();
}
