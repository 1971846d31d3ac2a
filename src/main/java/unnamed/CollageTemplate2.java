package unnamed;

import com.sandstorm.diary.piceditor.features.collage.Line$Direction;

/**
 * Builds one of nine collage layouts by running a fixed sequence of split calls chosen by the
 * inherited theme value.
 */
public final class CollageTemplate2 extends ThemedStraightLayout {
    public CollageTemplate2(int i) {
        super(i);
    }

    @Override
    public final void layout() {
        // Themes 0 and 1 make the same calls with vertical and horizontal swapped, and so do
        // themes 5 and 6. The calls run in order and later ones name areas by index, so reordering
        // or inserting a call changes which area each later call splits. For example, theme 0
        // splits area 0 horizontally at 0.5, then splits area 1 evenly into 4 and area 0 into 3. A
        // theme outside 0–8 reaches the default branch and makes no split at all.
        int i = this.theme;
        Line$Direction direction = Line$Direction.VERTICAL;
        Line$Direction direction2 = Line$Direction.HORIZONTAL;
        switch (i) {
            case 0:
                splitOnce(0, direction2, 0.5f);
                splitEvenly(1, 4, direction);
                splitEvenly(0, 3, direction);
                return;
            case 1:
                splitOnce(0, direction, 0.5f);
                splitEvenly(1, 4, direction2);
                splitEvenly(0, 3, direction2);
                return;
            case 2:
                splitOnce(0, direction2, 0.5f);
                splitGrid(1, 1, 2);
                return;
            case 3:
                splitOnce(0, direction2, 0.6666667f);
                splitEvenly(1, 3, direction);
                splitCross(0, 0.5f, 0.5f);
                return;
            case 4:
                splitEvenly(0, 3, direction);
                splitEvenly(2, 3, direction2);
                splitEvenly(0, 3, direction2);
                return;
            case 5:
                splitOnce(0, direction2, 0.6666667f);
                splitOnce(1, direction, 0.75f);
                splitOnce(0, direction2, 0.5f);
                splitOnce(1, direction, 0.4f);
                splitEvenly(0, 3, direction);
                return;
            case 6:
                splitOnce(0, direction, 0.6666667f);
                splitOnce(1, direction2, 0.75f);
                splitOnce(0, direction, 0.5f);
                splitOnce(1, direction2, 0.4f);
                splitEvenly(0, 3, direction2);
                return;
            case 7:
                splitOnce(0, direction, 0.25f);
                splitOnce(1, direction, 0.6666667f);
                splitOnce(2, direction2, 0.5f);
                splitOnce(1, direction2, 0.75f);
                splitOnce(1, direction2, 0.33333334f);
                splitOnce(0, direction2, 0.5f);
                return;
            case 8:
                splitOnce(0, direction2, 0.25f);
                splitOnce(1, direction2, 0.6666667f);
                splitEvenly(2, 3, direction);
                splitEvenly(0, 3, direction);
                return;
            default:
                return;
        }
    }

    @Override
    public final int getThemeCount() {
        // Must match the nine switch cases, 0 through 8, in layout.
        return 9;
    }
}
