/*
 * Builds a collage layout by cutting a rectangle into pieces. setOuterBounds creates four border
 * lines and a root piece. Each split method removes one piece, adds new dividing lines and
 * replacement pieces, calls trimIntersections and updateLayout, and appends a PuzzleLayout$Step
 * describing the cut. updateLayout re-sorts pieces after every split, so the index passed to the
 * next split refers to the sorted order. setOuterBounds must run before setPadding or
 * getLayoutInfo, because both read bounds.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Pair;

import com.sandstorm.diary.piceditor.features.collage.Line$Direction;
import com.sandstorm.diary.piceditor.features.collage.PuzzleLayout$Info;
import com.sandstorm.diary.piceditor.features.collage.PuzzleLayout$LineInfo;
import com.sandstorm.diary.piceditor.features.collage.PuzzleLayout$Step;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class PuzzleLayoutBase implements PuzzleLayoutController {
    /**
     * The outer rectangle from setOuterBounds; it is null until then.
     */
    public RectF bounds;
    /**
     * The single piece covering the whole bounds; reset puts it back as the only piece so that
     * splitting can start over.
     */
    public PuzzlePiece rootPiece;
    public float padding;
    /**
     * Set by setSpacing and also written onto every current piece.
     */
    public float radian;
    /**
     * Orders pieces in updateLayout; every piece index used in this class refers to that order.
     */
    public final PieceComparator comparator = new PieceComparator();
    public final ArrayList pieces = new ArrayList<>();
    /**
     * Set only by setTheme and reported by getLayoutInfo; it stays -1 until then.
     */
    public int selectedIndex = -1;
    /**
     * Holds the internal dividing lines added by the split methods, in creation order.
     * trimIntersections and clearSelection work only on these lines, never on borderLines.
     */
    public final ArrayList lines = new ArrayList<>();
    // 边界
    public final ArrayList borderLines = new ArrayList<>(4);
    // 拆分步骤
    public final ArrayList steps = new ArrayList<>();

    /**
     * Stores the padding, passes it to every piece, and then moves the root piece's left and right
     * lines f inside the bounds. For example, bounds (0, 0, 100, 200) with f = 10 run the left
     * line from (10, 10) to (10, 190) and the right line from (90, 10) to (90, 190). The top and
     * bottom lines are not touched here. This needs setOuterBounds first, since bounds and
     * rootPiece start null.
     */
    @Override
    public final void setPadding(float f) {
        this.padding = f;
        for (PuzzlePiece puzzlePiece : (ArrayList<PuzzlePiece>) this.pieces) {
            puzzlePiece.setPadding(f);
        }
        this.rootPiece.left.startPoint.set(this.bounds.left + f, this.bounds.top + f);
        this.rootPiece.left.endPoint.set(this.bounds.left + f, this.bounds.bottom - f);
        this.rootPiece.right.startPoint.set(this.bounds.right - f, this.bounds.top + f);
        this.rootPiece.right.endPoint.set(this.bounds.right - f, this.bounds.bottom - f);
        clearSelection();
    }

    /**
     * Returns the live list rather than a copy, so callers see every later split and re-sort.
     */
    @Override
    public final ArrayList getPieces() {
        return this.pieces;
    }

    @Override
    public final void setSpacing(float f) {
        this.radian = f;
        Iterator iterator = this.pieces.iterator();
        while (iterator.hasNext()) {
            ((PuzzlePiece) iterator.next()).radian = f;
        }
    }

    /**
     * Calls reset on every line in lines; the border lines are not in that list and are left as
     * they are.
     */
    @Override
    public final void clearSelection() {
        for (CollageLine localLine : (ArrayList<CollageLine>) this.lines) {
            if (this.rootPiece != null) {
                this.rootPiece.getWidth();
            }
            if (this.rootPiece != null) {
                this.rootPiece.getHeight();
            }
            localLine.reset();
        }
    }

    /**
     * Rebuilds everything from a new rectangle. Four border lines are made from its corners, and a
     * fresh root piece takes them as its left, top, right and bottom edges and becomes the only
     * piece. The RectF is stored as given, not copied.
     */
    @Override
    public final void setOuterBounds(RectF rectF) {
        // reset() clears lines and steps, but it also re-adds the old rootPiece, which is null on
        // the first call; the pieces.clear() below drops it either way.
        reset();
        this.bounds = rectF;
        PointF pointF = new PointF(rectF.left, rectF.top);
        PointF pointF2 = new PointF(rectF.right, rectF.top);
        PointF pointF3 = new PointF(rectF.left, rectF.bottom);
        PointF pointF4 = new PointF(rectF.right, rectF.bottom);
        // Each corner PointF is handed to two of the lines; for example, the left and top lines
        // both get the top-left point.
        PuzzleLine line = new PuzzleLine(pointF, pointF3);
        PuzzleLine line2 = new PuzzleLine(pointF, pointF2);
        PuzzleLine line3 = new PuzzleLine(pointF2, pointF4);
        PuzzleLine line4 = new PuzzleLine(pointF3, pointF4);
        this.borderLines.clear();
        this.borderLines.add(line);
        this.borderLines.add(line2);
        this.borderLines.add(line3);
        this.borderLines.add(line4);
        // The root piece starts with an empty Path, an empty RectF and two zeroed points.
        PuzzlePiece puzzlePiece = new PuzzlePiece();
        puzzlePiece.path = new Path();
        puzzlePiece.rect = new RectF();
        PointF[] points = new PointF[2];
        puzzlePiece.points = points;
        points[0] = new PointF();
        points[1] = new PointF();
        this.rootPiece = puzzlePiece;
        this.rootPiece.left = line;
        this.rootPiece.top = line2;
        this.rootPiece.right = line3;
        this.rootPiece.bottom = line4;
        this.pieces.clear();
        this.pieces.add(this.rootPiece);
    }

    @Override
    public final ArrayList getBorders() {
        return this.borderLines;
    }

    @Override
    public final void setTheme(int i) {
        this.selectedIndex = i;
    }

    /**
     * The index follows the sort from updateLayout; the stored PuzzlePiece objects are cast to
     * MyFramePiece.
     */
    @Override
    public final MyFramePiece getPieceAt(int i) {
        return (MyFramePiece) this.pieces.get(i);
    }

    @Override
    public final int getPieceCount() {
        return this.pieces.size();
    }

    /**
     * type is always 0 here. steps is handed over as the same list, so later splits show up in the
     * returned info. lines, by contrast, is copied into a new list and also turned into one
     * LineInfo per line. bounds must already be set.
     */
    @Override
    public final PuzzleLayout$Info getLayoutInfo() {
        PuzzleLayout$Info localInfo = new PuzzleLayout$Info();
        localInfo.type = 0;
        localInfo.padding = this.padding;
        localInfo.radian = this.radian;
        localInfo.selectedIndex = this.selectedIndex;
        localInfo.steps = this.steps;
        ArrayList localArrayList1 = new ArrayList<>();
        for (CollageLine localLine : (ArrayList<CollageLine>) this.lines) {
            localArrayList1.add(new PuzzleLayout$LineInfo(localLine));
        }
        localInfo.lineInfos = localArrayList1;
        ArrayList localArrayList2 = new ArrayList<>(this.lines);
        localInfo.lines = localArrayList2;
        localInfo.left = this.bounds.left;
        localInfo.top = this.bounds.top;
        localInfo.right = this.bounds.right;
        localInfo.bottom = this.bounds.bottom;
        return localInfo;
    }

    /**
     * Every split calls this after trimIntersections, so the piece order, and with it the
     * positions recorded in steps, depends on PieceComparator.
     */
    @Override
    public final void updateLayout() {
        Collections.sort(this.pieces, this.comparator);
    }

    /**
     * Replaces piece n with four quarters, cut by one horizontal line at ratio f and one vertical
     * line at ratio f2, both made by AppUtils.createLine from the removed piece. Each quarter is a
     * copy of that piece with two edges swapped: the first gets the lines as bottom and right, the
     * last as top and left. pieces grows by three, and the step records type 1, both ratios and
     * lineCount 2.
     */
    public final void splitCross(int n, float f, float f2) {
        PuzzlePiece puzzlePiece1 = (PuzzlePiece) this.pieces.get(n);
        // n is read only once, from the order before the cut; the re-sort happens after the new
        // pieces are added.
        this.pieces.remove(puzzlePiece1);
        PuzzleLine localLine1 = AppUtils.createLine(puzzlePiece1, Line$Direction.HORIZONTAL, f);
        PuzzleLine localLine2 = AppUtils.createLine(puzzlePiece1, Line$Direction.VERTICAL, f2);
        this.lines.add(localLine1);
        this.lines.add(localLine2);
        ArrayList localArrayList = new ArrayList<>();
        PuzzlePiece puzzlePiece2 = new PuzzlePiece(puzzlePiece1);
        puzzlePiece2.bottom = localLine1;
        puzzlePiece2.right = localLine2;
        localArrayList.add(puzzlePiece2);
        puzzlePiece2 = new PuzzlePiece(puzzlePiece1);
        puzzlePiece2.bottom = localLine1;
        puzzlePiece2.left = localLine2;
        localArrayList.add(puzzlePiece2);
        puzzlePiece2 = new PuzzlePiece(puzzlePiece1);
        puzzlePiece2.top = localLine1;
        puzzlePiece2.right = localLine2;
        localArrayList.add(puzzlePiece2);
        puzzlePiece2 = new PuzzlePiece(puzzlePiece1);
        puzzlePiece2.top = localLine1;
        puzzlePiece2.left = localLine2;
        localArrayList.add(puzzlePiece2);
        this.pieces.addAll(localArrayList);
        trimIntersections();
        updateLayout();
        PuzzleLayout$Step localStep = new PuzzleLayout$Step();
        localStep.horizontalRatio = f;
        localStep.verticalRatio = f2;
        localStep.type = 1;
        localStep.position = n;
        localStep.lineCount = 2;
        this.steps.add(localStep);
    }

    /**
     * Removes the piece, adds one line from AppUtils.createLine and puts two copies in its place.
     * Their edges are chosen by the created line's direction, not the argument. Horizontal gives
     * the upper part (bottom = line) and then the lower part; vertical gives the left part (right
     * = line) and then the right part. The new pieces are returned in that order. No step is
     * recorded, so callers add their own.
     */
    public final ArrayList splitLine(PuzzlePiece puzzlePiece, Line$Direction localLine$Direction, float f) {
        this.pieces.remove(puzzlePiece);
        PuzzleLine localLine1 = AppUtils.createLine(puzzlePiece, localLine$Direction, f);
        this.lines.add(localLine1);
        ArrayList localArrayList = new ArrayList<>();
        Line$Direction direction = localLine1.direction;
        if (direction == Line$Direction.HORIZONTAL) {
            PuzzlePiece localMyFramePiece = new PuzzlePiece(puzzlePiece);
            localMyFramePiece.bottom = localLine1;
            localArrayList.add(localMyFramePiece);
            localMyFramePiece = new PuzzlePiece(puzzlePiece);
            localMyFramePiece.top = localLine1;
            localArrayList.add(localMyFramePiece);
        } else if (direction == Line$Direction.VERTICAL) {
            PuzzlePiece localMyFramePiece = new PuzzlePiece(puzzlePiece);
            localMyFramePiece.right = localLine1;
            localArrayList.add(localMyFramePiece);
            localMyFramePiece = new PuzzlePiece(puzzlePiece);
            localMyFramePiece.left = localLine1;
            localArrayList.add(localMyFramePiece);
        }
        this.pieces.addAll(localArrayList);
        trimIntersections();
        updateLayout();
        return localArrayList;
    }

    /**
     * Splits piece n at ratio f and records a type 0 step whose direction is 0 for horizontal and
     * 1 otherwise; the ratio itself is not stored in the step.
     */
    public final void splitOnce(int n, Line$Direction localLine$Direction, float f) {
        splitLine((PuzzlePiece) this.pieces.get(n), localLine$Direction, f);
        PuzzleLayout$Step localStep = new PuzzleLayout$Step();
        localStep.type = 0;
        localStep.direction = localLine$Direction != Line$Direction.HORIZONTAL ? 1 : 0;
        localStep.position = n;
        this.steps.add(localStep);
    }

    /**
     * Cuts piece n with n2 horizontal and n3 vertical lines, giving (n2 + 1) × (n3 + 1) pieces.
     * For example, n2 = 1 and n3 = 2 remove one piece and add six pieces and three lines. The step
     * records type 2, both counts and lineCount n2 + n3.
     */
    public final void splitGrid(int n, int n2, int n3) {
        PuzzlePiece puzzlePiece1 = (PuzzlePiece) this.pieces.get(n);
        this.pieces.remove(puzzlePiece1);
        ArrayList localArrayList1 = new ArrayList<>();
        ArrayList localArrayList2 = new ArrayList<>(n2);
        PuzzlePiece puzzlePiece2 = new PuzzlePiece(puzzlePiece1);
        // Each horizontal line is made on a copy whose bottom was moved to the previous line, at
        // ratio (i - 1) / i. So n2 = 2 uses 2/3 on the whole piece, then 1/2 on the part that now
        // ends at that line. localArrayList2 keeps the lines in creation order.
        for (int i = n2 + 1; i > 1; i--) {
            PuzzleLine localLine = AppUtils.createLine(puzzlePiece2,
                    Line$Direction.HORIZONTAL, (float) (i - 1) / i);
            localArrayList2.add(localLine);
            puzzlePiece2.bottom = localLine;
        }
        ArrayList localArrayList3 = new ArrayList<>();
        puzzlePiece2 = new PuzzlePiece(puzzlePiece1);
        // Vertical cuts work the same way on a fresh copy of the original. Each pass first emits
        // the column to the right of the new line (left = line), then moves puzzlePiece2's right
        // edge onto it.
        for (int j = n3 + 1; j > 1; j--) {
            PuzzleLine localLine = AppUtils.createLine(puzzlePiece2,
                    Line$Direction.VERTICAL, (float) (j - 1) / j);
            localArrayList3.add(localLine);
            PuzzlePiece localObject = new PuzzlePiece(puzzlePiece2);
            localObject.left = localLine;
            // Builds n2 + 1 rows for this column. Row 0 takes the first horizontal line as top and
            // keeps the original bottom. The last row takes the last line as bottom and keeps the
            // original top. Each row k in between has line k as top and line k - 1 as bottom. n2
            // must be at least 1, since row 0 always reads the first line.
            for (int k = 0; k <= localArrayList2.size(); k++) {
                PuzzlePiece puzzlePiece3 = new PuzzlePiece(localObject);
                if (k == 0) {
                    puzzlePiece3.top = (PuzzleLine) localArrayList2.get(k);
                } else if (k == localArrayList2.size()) {
                    puzzlePiece3.bottom = (PuzzleLine) localArrayList2.get(k - 1);
                } else {
                    puzzlePiece3.top = (PuzzleLine) localArrayList2.get(k);
                    puzzlePiece3.bottom = (PuzzleLine) localArrayList2.get(k - 1);
                }
                localArrayList1.add(puzzlePiece3);
            }
            puzzlePiece2.right = localLine;
        }
        // The column left over after the last vertical cut
        for (int k = 0; k <= localArrayList2.size(); k++) {
            PuzzlePiece puzzlePiece3 = new PuzzlePiece(puzzlePiece2);
            if (k == 0) {
                puzzlePiece3.top = (PuzzleLine) localArrayList2.get(k);
            } else if (k == localArrayList2.size()) {
                puzzlePiece3.bottom = (PuzzleLine) localArrayList2.get(k - 1);
            } else {
                puzzlePiece3.top = (PuzzleLine) localArrayList2.get(k);
                puzzlePiece3.bottom = (PuzzleLine) localArrayList2.get(k - 1);
            }
            localArrayList1.add(puzzlePiece3);
        }
        ArrayList localArrayList4 = new ArrayList<>();
        localArrayList4.addAll(localArrayList2);
        localArrayList4.addAll(localArrayList3);
        // The Pair only carries lines and pieces together; in what is added to lines, the
        // horizontal lines come before the vertical ones.
        Pair localPair = new Pair<>(localArrayList4, localArrayList1);
        List first = (List) localPair.first;
        this.lines.addAll(first);
        this.pieces.addAll((List) localPair.second);
        trimIntersections();
        updateLayout();
        PuzzleLayout$Step localStep = new PuzzleLayout$Step();
        localStep.type = 2;
        localStep.position = n;
        localStep.lineCount = first.size();
        localStep.horizontalCount = n2;
        localStep.verticalCount = n3;
        this.steps.add(localStep);
    }

    /**
     * Splits piece n into n2 parts with n2 - 1 lines by calling splitLine repeatedly, each time
     * continuing with the first returned piece (the upper or left one) at ratio (i - 1) / i. For
     * example, n2 = 3 cuts at 2/3, then cuts the first part at 1/2. The loop follows the piece
     * object, so the re-sort after each splitLine does not shift it. An n2 of 1 or less makes no
     * cut but still records a type 3 step.
     */
    public final void splitEvenly(int n, int n2, Line$Direction localLine$Direction) {
        PuzzlePiece puzzlePiece = (PuzzlePiece) this.pieces.get(n);
        int i = n2;
        while (i > 1) {
            puzzlePiece = (PuzzlePiece) splitLine(puzzlePiece, localLine$Direction,
                    (float) (i - 1) / i).get(0);
            i--;
        }
        PuzzleLayout$Step localStep = new PuzzleLayout$Step();
        localStep.type = 3;
        localStep.partCount = n2;
        localStep.lineCount = n2 - 1;
        localStep.position = n;
        localStep.direction = localLine$Direction != Line$Direction.HORIZONTAL ? 1 : 0;
        this.steps.add(localStep);
    }

    /**
     * Divides piece n on a three-by-three grid using four lines, each two thirds long, leaving a
     * centre cell ringed by four rectangles. For a 300 × 300 piece at the origin, the lines run at
     * y = 100 from x = 0 to 200, at x = 200 from y = 0 to 200, at y = 200 from x = 100 to 300, and
     * at x = 100 from y = 100 to 300. The five pieces, in order, are 200 × 100 top-left, 100 × 200
     * top-right, 100 × 200 bottom-left, the 100 × 100 centre and 200 × 100 bottom-right.
     */
    public final void splitNineGrid(int n) {
        PuzzlePiece localMyFramePiece = (PuzzlePiece) this.pieces.get(n);
        this.pieces.remove(localMyFramePiece);
        ArrayList localArrayList1 = new ArrayList<>();
        ArrayList localArrayList2 = new ArrayList<>();
        float width = localMyFramePiece.getWidth();
        float height = localMyFramePiece.getHeight();
        float left = localMyFramePiece.getLeft();
        float top = localMyFramePiece.getTop();
        float thirdHeight = height / 3.0F;
        float firstRowY = top + thirdHeight;
        PointF pointF1 = new PointF(left, firstRowY);
        float thirdWidth = width / 3.0F;
        float secondColumnX = thirdWidth * 2.0F + left;
        PointF pointF2 = new PointF(secondColumnX, top);
        float secondRowY = thirdHeight * 2.0F + top;
        PointF pointF3 = new PointF(width + left, secondRowY);
        float firstColumnX = left + thirdWidth;
        PointF pointF4 = new PointF(firstColumnX, top + height);
        PointF pointF5 = new PointF(firstColumnX, firstRowY);
        PointF pointF6 = new PointF(secondColumnX, firstRowY);
        PointF pointF7 = new PointF(secondColumnX, secondRowY);
        PointF pointF8 = new PointF(firstColumnX, secondRowY);
        // Four lines forming a pinwheel around the center cell, giving five pieces
        PuzzleLine localLine1 = new PuzzleLine(pointF1, pointF6);
        PuzzleLine localLine2 = new PuzzleLine(pointF2, pointF7);
        PuzzleLine localLine3 = new PuzzleLine(pointF8, pointF3);
        PuzzleLine localLine4 = new PuzzleLine(pointF5, pointF4);
        // prevLine and nextLine are the lines that each new line's start and end points sit on.
        // sideLine and oppositeLine are the parallel lines above-or-left and below-or-right of it.
        // This chained assignment also keeps the piece's left edge in leftLine.
        PuzzleLine leftLine = localLine1.prevLine = localMyFramePiece.left;
        localLine1.nextLine = localLine2;
        PuzzleLine topLine = localMyFramePiece.top;
        localLine1.sideLine = topLine;
        localLine1.oppositeLine = localLine3;
        localLine2.prevLine = topLine;
        localLine2.nextLine = localLine3;
        localLine2.sideLine = localLine4;
        PuzzleLine rightLine = localMyFramePiece.right;
        localLine2.oppositeLine = rightLine;
        localLine3.prevLine = localLine4;
        localLine3.nextLine = rightLine;
        localLine3.sideLine = localLine1;
        PuzzleLine bottomLine = localMyFramePiece.bottom;
        localLine3.oppositeLine = bottomLine;
        localLine4.prevLine = localLine1;
        localLine4.nextLine = bottomLine;
        localLine4.sideLine = leftLine;
        localLine4.oppositeLine = localLine2;
        localArrayList1.add(localLine1);
        localArrayList1.add(localLine2);
        localArrayList1.add(localLine3);
        localArrayList1.add(localLine4);
        PuzzlePiece localMyFrameLayout = new PuzzlePiece(localMyFramePiece);
        localMyFrameLayout.right = localLine2;
        localMyFrameLayout.bottom = localLine1;
        localArrayList2.add(localMyFrameLayout);
        localMyFrameLayout = new PuzzlePiece(localMyFramePiece);
        localMyFrameLayout.left = localLine2;
        localMyFrameLayout.bottom = localLine3;
        localArrayList2.add(localMyFrameLayout);
        localMyFrameLayout = new PuzzlePiece(localMyFramePiece);
        localMyFrameLayout.right = localLine4;
        localMyFrameLayout.top = localLine1;
        localArrayList2.add(localMyFrameLayout);
        localMyFrameLayout = new PuzzlePiece(localMyFramePiece);
        localMyFrameLayout.top = localLine1;
        localMyFrameLayout.right = localLine2;
        localMyFrameLayout.left = localLine4;
        localMyFrameLayout.bottom = localLine3;
        localArrayList2.add(localMyFrameLayout);
        localMyFrameLayout = new PuzzlePiece(localMyFramePiece);
        localMyFrameLayout.left = localLine4;
        localMyFrameLayout.top = localLine3;
        localArrayList2.add(localMyFrameLayout);
        Pair localPair = new Pair<>(localArrayList1, localArrayList2);
        this.lines.addAll((Collection) localPair.first);
        this.pieces.addAll((Collection) localPair.second);
        trimIntersections();
        updateLayout();
        // Step type 4 needs only the position, and lineCount is always 4.
        PuzzleLayout$Step localStep = new PuzzleLayout$Step();
        localStep.lineCount = localArrayList1.size();
        localStep.type = 4;
        localStep.position = n;
        this.steps.add(localStep);
    }

    /**
     * Undoes every split: lines and steps are emptied and pieces goes back to just rootPiece,
     * while borderLines and bounds stay.
     */
    @Override
    public final void reset() {
        this.lines.clear();
        this.pieces.clear();
        this.pieces.add(this.rootPiece);
        this.steps.clear();
    }

    /**
     * For each line, scans every other line with the same direction twice: the first pass may call
     * setRight with it, the second setLeft. The horizontal and vertical tests mirror each other
     * with the X and Y getters swapped. The first pass also reads localLine1.getTop(), the second
     * localLine1.getLeft(). The cost is quadratic in lines.size(), and the method runs after every
     * split.
     */
    public final void trimIntersections() {
        for (int j = 0; j < this.lines.size(); j++) {
            CollageLine localLine1 = (CollageLine) this.lines.get(j);
            for (int k = 0; k < this.lines.size(); k++) {
                CollageLine localLine2 = (CollageLine) this.lines.get(k);
                if ((localLine2 != localLine1) && (localLine2.getDirection() == localLine1.getDirection())) {
                    if (localLine2.getDirection() == Line$Direction.HORIZONTAL) {
                        if ((localLine2.getY() > localLine1.getHeight()) && (localLine1.getY() > localLine2.getHeight()) && (localLine2.getX() < localLine1.getTop().getWidth()) && (localLine2.getWidth() > localLine1.getX())) {
                            localLine1.setRight(localLine2);
                        }
                    } else if ((localLine2.getX() > localLine1.getWidth()) && (localLine1.getX() > localLine2.getWidth()) && (localLine2.getY() < localLine1.getTop().getHeight()) && (localLine2.getHeight() > localLine1.getY())) {
                        localLine1.setRight(localLine2);
                    }
                }
            }
            for (int i = 0; i < this.lines.size(); i++) {
                CollageLine localLine2 = (CollageLine) this.lines.get(i);
                if ((localLine2 != localLine1) && (localLine2.getDirection() == localLine1.getDirection())) {
                    if (localLine2.getDirection() == Line$Direction.HORIZONTAL) {
                        if ((localLine2.getY() > localLine1.getHeight()) && (localLine1.getY() > localLine2.getHeight()) && (localLine2.getWidth() > localLine1.getLeft().getX()) && (localLine2.getX() < localLine1.getWidth())) {
                            localLine1.setLeft(localLine2);
                        }
                    } else if ((localLine2.getX() > localLine1.getWidth()) && (localLine1.getX() > localLine2.getWidth()) && (localLine2.getHeight() > localLine1.getLeft().getY()) && (localLine2.getY() < localLine1.getHeight())) {
                        localLine1.setLeft(localLine2);
                    }
                }
            }
        }
    }
}
