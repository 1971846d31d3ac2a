/*
 * Collage layout with a single theme; initLines adds six vertical and horizontal lines at
 * fractional positions.
 */
package unnamed;

import com.sandstorm.diary.piceditor.features.collage.Line$Direction;

public final class CollageLayoutPreset extends ThemedNumberSlantLayout {
    
    public CollageLayoutPreset(int theme) {
        super(theme);
    }
    
    @Override
    public final int getThemeCount() {
        return 1;
    }
    
    @Override
    public final void initLines() {
        // Only theme 0 adds lines, so any other theme value leaves the layout with no lines at
        // all.
        if (theme == 0) {
            this.addLine(0, Line$Direction.VERTICAL, 0.33333334F, 0.33333334F);
            this.addLine(1, Line$Direction.VERTICAL, 0.5F, 0.5F);
            this.addLine(0, Line$Direction.HORIZONTAL, 0.5F, 0.5F);
            this.addLine(1, Line$Direction.HORIZONTAL, 0.33F, 0.33F);
            this.addLine(3, Line$Direction.HORIZONTAL, 0.5F, 0.5F);
            this.addLine(2, Line$Direction.HORIZONTAL, 0.5F, 0.5F);
        }
    }
}
