/*
 * Custom view that turns touch gestures into drawn strokes with an undo history. While a finger
 * moves, onTouchEvent extends currentPath, and onDraw paints it live on top of the committed
 * strokes. On lift the path is wrapped with its paint and pushed onto strokeStack, and a matching
 * record goes onto undoStack. drawMode picks the behaviour: 2 adds a blurred layer under the brush
 * stroke, and 3 keeps strokes out of strokeStack and records erasedPaths instead. The setters
 * change brushSize, opacity or colors, then call setBrushDrawingMode(true), which runs initPaints
 * so the new values are copied into the Paint objects.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.sandstorm.diary.piceditor.photoeditor.ViewType;

import java.util.ArrayList;
import java.util.Random;
import java.util.Stack;

public final class BrushDrawingView extends View {

    /**
     * Extra pixel margin added to eraserSizePx in the mode-3 move check.
     */
    public int tolerance;
    public float brushSize;
    public int opacity;
    public BrushViewChangeListener viewChangeListener;
    public float eraserSize;
    public int eraserSizePx;

    public Rect clipRect;
    public float lastX, lastY;
    public boolean brushDrawingMode;
    public Paint brushPaint;
    public Paint blurPaint;
    public Path currentPath;
    public Paint eraserPaint;

    /**
     * Each entry is the list of strokes one gesture committed (one or two), or in mode 3 a copy of
     * erasedPaths; redoStack is cleared at every touch down.
     */
    public Stack undoStack;
    public Stack redoStack;
    public ArrayList erasedPaths;
    /**
     * Committed strokes, replayed oldest first by onDraw so later strokes paint over earlier ones.
     */
    public Stack<PathStroke> strokeStack;

    /**
     * Mode 1 or 2 sets up the plain brush and the blur brush in setDrawMode; 3 switches touch
     * handling, size setting and undo recording to the erasedPaths branch.
     */
    public int drawMode;
    public Canvas bitmapCanvas;

    public BrushDrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Discards any stroke in progress by giving currentPath a new Path, then copies brushSize and
     * opacity into the paints; it has to run after every such change because the paints keep their
     * own copies. setAlpha runs after any setColor the callers made, so opacity stays applied over
     * the new color. The blur width is 1.1 times the brush, so a brushSize of 20 gives 22, and the
     * OUTER blur of radius 30 paints only the glow outside the stroke.
     */
    public final void initPaints() {
        brushDrawingMode = true;
        currentPath = new Path();

        // Simple stroke pencil
        brushPaint.setAntiAlias(true);
        brushPaint.setDither(true);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setStrokeWidth(brushSize);

        brushPaint.setAlpha(opacity);
        brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

        // local blur effect            
        blurPaint.setAntiAlias(true);
        blurPaint.setDither(true);
        blurPaint.setStyle(Paint.Style.STROKE);
        blurPaint.setStrokeJoin(Paint.Join.ROUND);
        blurPaint.setMaskFilter(new BlurMaskFilter(30, BlurMaskFilter.Blur.OUTER));
        blurPaint.setStrokeCap(Paint.Cap.ROUND);
        blurPaint.setStrokeWidth(brushSize * 1.1f);
        blurPaint.setAlpha(opacity);
        blurPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

        // Eraser
        eraserPaint.setStyle(Paint.Style.FILL);
        eraserPaint.setStrokeJoin(Paint.Join.ROUND);
        eraserPaint.setStrokeCap(Paint.Cap.ROUND);
        eraserPaint.setStrokeWidth(brushSize);
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Committed strokes are drawn before the live path so the stroke being drawn always shows
        // on top.
        for (PathStroke stroke : strokeStack) {
            PaintedPath paintedPath = stroke.paintedPath;
            if (paintedPath != null) {
                canvas.drawPath(paintedPath.path, paintedPath.paint);
            }
        }

        // In mode 2 the blur glow is drawn before the brush stroke, so the brush sits over its own
        // halo.
        if (drawMode == 2) {
            canvas.drawPath(currentPath, blurPaint);
        }
        canvas.drawPath(currentPath, brushPaint);

    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Bitmap.createBitmap rejects a zero width or height, so a collapsed view keeps its
        // previous canvas.
        if (w > 0 && h > 0) {
            Bitmap mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmapCanvas = new Canvas(mBitmap);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Local alias of the shared list; clearing it here clears the field itself.
        ArrayList erasedPaths = this.erasedPaths;


        // Pokud nemám zobrazit kreslení, nic nevykresluji
        if (!brushDrawingMode) {
            return false;
        }
        // touch coordinates are truncated to whole pixels
        final float x = (int) event.getX();
        final float y = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // A new gesture starts fresh history, so nothing undone earlier can be redone
                // after drawing again.
                redoStack.clear();
                currentPath.reset();
                currentPath.moveTo(x, y);
                lastX = x;
                lastY = y;
                if (viewChangeListener != null && ((PhotoEditorController) viewChangeListener).editorListener != null) {
                    Log.d("EditImageActivity", "onStartViewChangeListener() called with: viewType = [" + ViewType.BRUSH_DRAWING + "]");
                }


                if (drawMode == 3) {
                    erasedPaths.clear();
                }

                break;
            case MotionEvent.ACTION_MOVE:
                final int tol = tolerance;
                // Moves under 4 px on both axes are skipped and lastX/lastY stay put, so the next
                // larger move spans the gap; from (100,100), a move to (102,103) is ignored and a
                // move to (105,100) is taken.
                if (!(Math.abs(x - lastX) < 4 && Math.abs(y - lastY) < 4)) {
                    if (drawMode != 3) {
                        // The previous point is the control point and the midpoint is the end,
                        // which gives a smoothed curve; from last (100,100) to (110,120) the
                        // segment ends at (105,110).
                        currentPath.quadTo(lastX, lastY, ((int) x + lastX) / 2, ((int) y + lastY) / 2);

                        lastX = (int) x;
                        lastY = (int) y;
                    } else if (Math.abs(x - 0f) > eraserSizePx + tol || Math.abs(y - 0f) > eraserSizePx + tol) {
                        new Random();
                        throw null;
                    }

                }

                break;
            case MotionEvent.ACTION_UP:

                Stack undoStack = this.undoStack;
                Stack<PathStroke> strokeStack = this.strokeStack;


                // The same Path object goes into both strokes. currentPath is then replaced with a
                // new Path at the end instead of being reset, so the committed strokes keep their
                // geometry.
                if (drawMode != 3) {
                    ArrayList<PathStroke> undoList = new ArrayList<>();
                    PathStroke erase1 = new PathStroke(new PaintedPath(currentPath, brushPaint));
                    strokeStack.push(erase1);
                    undoList.add(erase1);

                    if (drawMode == 2) {
                        PathStroke erase2 = new PathStroke(new PaintedPath(currentPath, blurPaint));
                        strokeStack.push(erase2);
                        undoList.add(erase2);
                    }

                    // The one or two strokes of this gesture are pushed as a single list, so they
                    // are recorded together.
                    undoStack.push(undoList);
                } else {
                    // Copied before the clear on the next line; pushing the list itself would
                    // leave an empty undo entry.
                    undoStack.push(new ArrayList<>(erasedPaths));
                    erasedPaths.clear();
                }
                currentPath = new Path();
                if (viewChangeListener != null) {
                    if (((PhotoEditorController) viewChangeListener).editorListener != null) {
                        Log.d("EditImageActivity", "onStopViewChangeListener() called with: viewType = [" + ViewType.BRUSH_DRAWING + "]");
                    }
                    ((PhotoEditorController) viewChangeListener).onAddView(this);
                }
                break;
        }
        // Runs after move events too, so the live path is redrawn as the finger moves.
        invalidate();
        return true;
    }

    public void setBrushDrawingMode(boolean brushDrawingMode) {
        this.brushDrawingMode = brushDrawingMode;
        if (brushDrawingMode) {
            setVisibility(VISIBLE);
            initPaints();
        }
    }

    public void setBrushViewChangeListener(BrushViewChangeListener brushViewChangeListener) {
        viewChangeListener = brushViewChangeListener;
    }

    /**
     * In mode 3 the value is taken as dp, converted to pixels and stored in eraserSizePx, without
     * reinitialising the paints; in other modes it becomes brushSize and the paints are rebuilt.
     */
    public void setBrushSize(float size) {
        if (drawMode == 3) {
            eraserSizePx = DiaroUtils.dpToPx(getContext(), (int) size);
        } else {
            brushSize = size;
            setBrushDrawingMode(true);
        }
    }

    public float getBrushSize() {
        return brushSize;
    }

    public void setBrushEraserSize(float size) {
        eraserSize = size;
        setBrushDrawingMode(true);
    }

    public float getEraserSize() {
        return eraserSize;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
        setBrushDrawingMode(true);
    }

    /**
     * Mode 1 recolors the brush and mode 2 recolors only the glow, so the mode-2 brush stays
     * white. Other modes change no color but still rebuild the paints.
     */
    public void setBrushColor(int color) {
        if (drawMode == 1) {
            brushPaint.setColor(color);
        } else if (drawMode == 2) {
            blurPaint.setColor(color);
        }
        setBrushDrawingMode(true);
    }

    public int getBrushColor() {
        return brushPaint.getColor();
    }

    public void setBrushEraserColor(int color) {
        brushPaint.setColor(color);
        setBrushDrawingMode(true);
    }

    public boolean getBrushDrawingMode() {
        return brushDrawingMode;
    }

    public void setCurrentMagicBrush(MagicBrush type) {
    }

    /**
     * Each branch sets the brush to the first palette color, except mode 2, where the brush is
     * white and the glow gets the palette color. initPaints then puts the opacity alpha back over
     * the new color.
     */
    public void setDrawMode(int mode) {
        drawMode = mode;
        Paint paint = brushPaint;
        if (mode == 1) {
            paint.setColor(Color.parseColor(BrushColors.getColors().get(0)));
            initPaints();
        } else if (mode == 2) {
            paint.setColor(Color.WHITE);
            blurPaint.setColor(Color.parseColor(BrushColors.getColors().get(0)));
            initPaints();
        } else {
            paint.setColor(Color.parseColor(BrushColors.getColors().get(0)));
            initPaints();
        }
    }

}
