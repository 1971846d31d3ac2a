/*
 * Sorts SlantArea values ascending by their position point, returning 0 only when both y and x
 * match.
 */
package unnamed;

import com.sandstorm.diary.piceditor.features.collage.slant.SlantArea;

import java.util.Comparator;

// Orders areas by the y coordinate of their point, then by x
public final class SlantPointComparator implements Comparator<SlantArea> {
    @Override // java.util.Comparator
    public final int compare(SlantArea first, SlantArea second) {
        float f = first.position.y;
        float f2 = second.position.y;
        if (f < f2) {
            return -1;
        }
        // Example: points (x 1, y 5) and (x 2, y 5) tie on y, then 1 < 2 gives -1.
        if (f == f2) {
            float x = first.position.x;
            float x2 = second.position.x;
            if (x < x2) {
                return -1;
            }
            if (x == x2) {
                return 0;
            }
        }
        // Reached when y is greater, or when y ties and x is greater.
        return 1;
    }
}
