/*
 * Collage layout with seven themes, each adding three lines through addLine with a starting index
 * of 0, 1 or 2, a direction and two ratios. The theme number from the superclass picks the case.
 */
package unnamed;

import com.sandstorm.diary.piceditor.features.collage.Line;

public final class CollageLayoutTemplate2 extends ThemedNumberSlantLayout {
    @Override
    public final void applyLayout() {
        int themeIndex = theme;
        Line.Direction direction = Line.Direction.VERTICAL;
        Line.Direction direction2 = Line.Direction.HORIZONTAL;

        // A theme outside 0 to 6 matches no case and adds no lines.
        switch (themeIndex) {
            case 0:
                addLine(0,direction2,0.5f,0.5f);
                addLine(0,direction,0.3f,0.3f);
                addLine(2,direction,0.7f,0.7f);
                break;

            case 1:
                addLine(0,direction,0.5f,0.5f);
                addLine(0,direction2,0.3f,0.3f);
                addLine(1,direction2,0.7f,0.7f);
                break;

            case 2:
                // 0.6666667f and 0.33333334f are the float values of 2/3 and 1/3, so themes 2 and
                // 3 mirror each other.
                addLine(0,direction2,0.6666667f,0.6666667f);
                addLine(0,direction,0.6666667f,0.6666667f);
                addLine(2,direction,0.6666667f,0.6666667f);
                break;

            case 3:
                addLine(0,direction2,0.33333334f,0.33333334f);
                addLine(0,direction,0.33333334f,0.33333334f);
                addLine(2,direction,0.33333334f,0.33333334f);
                break;

            case 4:
                addLine(0,direction2,0.33333334f,0.33333334f);
                addLine(1,direction2,0.5f,0.5f);
                addLine(1,direction,0.5f,0.5f);
                break;

            case 5:
                addLine(0,direction,0.33333334f,0.33333334f);
                addLine(1,direction,0.5f,0.5f);
                addLine(1,direction2,0.5f,0.5f);
                break;

            case 6:
                // Only theme 6 passes two different ratios to addLine, 0.7 and 0.3, then 0.3 and
                // 0.5, then 0.5 and 0.7. Every other theme passes the same value twice.
                addLine(0,direction2,0.7f,0.3f);
                addLine(0,direction,0.3f,0.5f);
                addLine(2,direction,0.5f,0.7f);
                break;
        }
    }

    @Override
    public final int getThemeCount() {
        // Must match the number of cases in applyLayout, which are 0 to 6.
        return 7;
    }

    public CollageLayoutTemplate2(int theme) {
        super(theme);
    }
}
