/*
 * Maps a touch position to the chart highlight found there.
 */
package unnamed;

public interface HighlightFinder {
    Highlight getHighlightByTouchPoint(float f, float f2);
}
