/*
 * Sorts TagData by title without regard to case; if either argument is null, the pair compares as
 * equal (0).
 */
package unnamed;

import java.util.Comparator;

public final class CaseInsensitiveNameComparator implements Comparator {
    @Override
    public final int compare(Object second, Object third) {
        TagData tagData = (TagData) second;
        TagData tagData2 = (TagData) third;
        if (tagData == null || tagData2 == null) {
            return 0;
        }
        return tagData.title.compareToIgnoreCase(tagData2.title);
    }
}
