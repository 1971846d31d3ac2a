/*
 * Contract for a collage layout. It exposes pieces and borders by index or as lists, takes theme
 * and sizing settings, and recalculates, rotates, resets or clears the selection on request.
 */
package unnamed;

import android.graphics.RectF;

import com.sandstorm.diary.piceditor.features.collage.PuzzleLayout$Info;

import java.util.ArrayList;

public interface PuzzleLayoutController {
    int getPieceCount();

    FrameBounds getPieceAt(int index);

    PuzzleLayout$Info getLayoutInfo();

    ArrayList getPieces();

    ArrayList getBorders();

    void setTheme(int theme);

    void setPadding(float padding);

    void setSpacing(float spacing);

    void setOuterBounds(RectF bounds);

    void updateLayout();

    void rotateSelected();

    void reset();

    void clearSelection();
}
