/*
 * Defines a collage layout with two themes, adding split lines according to the theme index held
 * by the parent layout.
 */
package unnamed;

import com.sandstorm.diary.piceditor.features.collage.Line$Direction;

public final class CollageLayoutTemplate extends ThemedNumberSlantLayout {
    @Override
    public final void populateLines() {
        Line$Direction vertical = Line$Direction.VERTICAL;
        Line$Direction horizontal = Line$Direction.HORIZONTAL;
        // Theme 0 adds two vertical lines and then three horizontal ones, while theme 1 adds two
        // horizontal lines and then three vertical ones; any other value adds no lines.
        switch (this.theme) {
            case 0:
                addLine(0, vertical, 0.33333334f, 0.33333334f);
                addLine(1, vertical, 0.5f, 0.5f);
                addLine(0, horizontal, 0.7f,  0.7f);
                addLine(1, horizontal, 0.5f,  0.5f);
                addLine(2, horizontal, 0.3f,  0.3f);
                return;
            case 1:
                addLine(0, horizontal, 0.33333334f,  0.33333334f);
                addLine(1, horizontal, 0.5f, 0.5f);
                addLine(0, vertical, 0.3f, 0.3f);
                addLine(2, vertical, 0.5f, 0.5f);
                addLine(4, vertical, 0.7f, 0.7f);
                return;
            default:
        }
    }

    @Override
    public final int getThemeCount() {
        // Must match the cases handled in populateLines, so adding a theme means changing both
        // methods.
        return 2;
    }

    public CollageLayoutTemplate(int i) {
        super(i);
    }
}
