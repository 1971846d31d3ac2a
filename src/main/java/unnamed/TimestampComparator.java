/*
 * Orders timestamped items newest first by comparing the second item's timestamp against the
 * first's.
 */
package unnamed;

import java.util.Comparator;

public final class TimestampComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        TimestampedItem entry = (TimestampedItem) obj;
        TimestampedItem entry2 = (TimestampedItem) obj2;
        // If either item is null, the pair compares as equal.
        if (entry != null && entry2 != null) {
            long secondTime = entry2.timestamp;
            long firstTime = entry.timestamp;
            // Example: first=100 and second=200 gives 1, so the older first item sorts after the
            // newer one.
            if (secondTime > firstTime) {
                return 1;
            }
            if (secondTime < firstTime) {
                return -1;
            }
        }
        return 0;
    }
}
