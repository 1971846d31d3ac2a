/*
 * Six-theme collage layout built on NumberedStraightLayout. layout splits the pieces according to
 * theme: themes 0 to 3 make two half splits, each starting from piece 0; theme 4 splits piece 0
 * evenly into three horizontally and theme 5 vertically. Any other theme value behaves like theme
 * 4.
 */
package unnamed;

import com.sandstorm.diary.piceditor.features.collage.Line$Direction;

public final class SixPieceLayout extends NumberedStraightLayout {
    public SixPieceLayout(int theme) {
        super(theme);
    }

    @Override // unnamed.NumberedStraightLayout
    public final void layout() {
        Line$Direction vertical = Line$Direction.VERTICAL;
        Line$Direction horizontal = Line$Direction.HORIZONTAL;
        int theme = this.theme;
        // Themes 0 and 2 split piece 0 twice, while themes 1 and 3 make their second split on
        // piece 1.
        if (theme != 0) {
            if (theme != 1) {
                if (theme != 2) {
                    if (theme != 3) {
                        if (theme != 4) {
                            if (theme != 5) {
                                // Reached for any theme outside 0 to 5, giving the same three-way
                                // horizontal split as theme 4.
                                splitEvenly(0, 3, horizontal);
                                return;
                            } else {
                                // Only theme 5 produces the three-way vertical split.
                                splitEvenly(0, 3, vertical);
                                return;
                            }
                        }
                        splitEvenly(0, 3, horizontal);
                        return;
                    }
                    // Theme 3 halves piece 0 vertically, then halves piece 1 horizontally.
                    splitOnce(0, vertical, 0.5f);
                    splitOnce(1, horizontal, 0.5f);
                    return;
                }
                splitOnce(0, vertical, 0.5f);
                splitOnce(0, horizontal, 0.5f);
                return;
            }
            splitOnce(0, horizontal, 0.5f);
            splitOnce(1, vertical, 0.5f);
            return;
        }
        // Theme 0 halves piece 0 horizontally, then halves piece 0 again vertically.
        splitOnce(0, horizontal, 0.5f);
        splitOnce(0, vertical, 0.5f);
    }

    @Override // unnamed.NumberedStraightLayout
    public final int themeCount() {
        // Matches the six themes, 0 to 5, handled in layout.
        return 6;
    }
}
