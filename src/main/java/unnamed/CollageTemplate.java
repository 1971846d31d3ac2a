/*
 * Builds one of thirteen collage layouts, picked by the inherited theme field, by splitting area 0
 * with the inherited splitGrid, splitCross, splitOnce and splitEvenly calls. Calls within a case
 * run in order and later ones address areas by index, so reordering or changing one split changes
 * what the following calls divide.
 */
package unnamed;

import com.sandstorm.diary.piceditor.features.collage.Line$Direction;

public final class CollageTemplate extends ThemedStraightLayout {
    public CollageTemplate(int n) {
        super(n);
    }
    @Override
    public final void rotateSelected() {
        int theme = this.theme;
        // direction holds HORIZONTAL and direction2 VERTICAL; the cases pass these local names, so
        // check which one each call uses.
        Line$Direction direction = Line$Direction.HORIZONTAL;
        Line$Direction direction2 = Line$Direction.VERTICAL;
        // Themes 0 and 1 use splitGrid with swapped counts (2,1 versus 1,2); themes 2 to 5 and 8
        // to 12 start with a splitCross at different ratios, then halve two of the resulting
        // areas.
        switch (theme) {
            case 0: {
                this.splitGrid(0, 2, 1);
                break;
            }
            case 1: {
                this.splitGrid(0, 1, 2);
                break;
            }
            case 2: {
                this.splitCross(0, 0.6666667f, 0.5f);
                this.splitOnce(3, direction2, 0.5f);
                this.splitOnce(2, direction2, 0.5f);
                break;
            }
            case 3: {
                this.splitCross(0, 0.5f, 0.6666667f);
                this.splitOnce(3, direction, 0.5f);
                this.splitOnce(1, direction, 0.5f);
                break;
            }
            case 4: {
                this.splitCross(0, 0.5f, 0.33333334f);
                this.splitOnce(2, direction, 0.5f);
                this.splitOnce(0, direction, 0.5f);
                break;
            }
            case 5: {
                this.splitCross(0, 0.33333334f, 0.5f);
                this.splitOnce(1, direction2, 0.5f);
                this.splitOnce(0, direction2, 0.5f);
                break;
            }
            case 6: {
                // Theme 6 splits area 0 once at 0.8, then divides area 1 evenly into 5 along
                // VERTICAL.
                this.splitOnce(0, direction, 0.8f);
                this.splitEvenly(1, 5, direction2);
                break;
            }
            case 7: {
                // Theme 7 uses only single splits, five in a row.
                this.splitOnce(0, direction, 0.25f);
                this.splitOnce(1, direction, 0.6666667f);
                this.splitOnce(1, direction2, 0.25f);
                this.splitOnce(2, direction2, 0.6666667f);
                this.splitOnce(4, direction2, 0.5f);
                break;
            }
            case 8: {
                this.splitCross(0, 0.33333334f, 0.33333334f);
                this.splitOnce(1, direction2, 0.5f);
                this.splitOnce(4, direction, 0.5f);
                break;
            }
            case 9: {
                this.splitCross(0, 0.6666667f, 0.33333334f);
                this.splitOnce(3, direction2, 0.5f);
                this.splitOnce(0, direction, 0.5f);
                break;
            }
            case 10: {
                this.splitCross(0, 0.6666667f, 0.6666667f);
                this.splitOnce(2, direction2, 0.5f);
                this.splitOnce(1, direction, 0.5f);
                break;
            }
            case 11: {
                this.splitCross(0, 0.33333334f, 0.6666667f);
                this.splitOnce(3, direction, 0.5f);
                this.splitOnce(0, direction2, 0.5f);
                break;
            }
            case 12: {
                // Same splitCross as theme 8; only the follow-up splits differ.
                this.splitCross(0, 0.33333334f, 0.33333334f);
                this.splitOnce(2, direction, 0.5f);
                this.splitOnce(1, direction2, 0.5f);
                break;
            }
            // Any theme outside 0 to 12 gets the same splits as theme 2.
            default: {
                this.splitCross(0, 0.6666667f, 0.5f);
                this.splitOnce(3, direction2, 0.5f);
                this.splitOnce(2, direction2, 0.5f);
            }
        }
    }
    
    /**
     * Must match the explicit cases 0 to 12; a larger count would send the extra themes to the
     * default layout.
     */
    @Override
    public final int themeCount() {
        return 13;
    }
}
