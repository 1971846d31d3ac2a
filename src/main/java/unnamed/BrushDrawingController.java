/*
 * Links the photo editor's brush view to its activity. It switches the brush into erasing, wipes
 * strokes and history, and records added drawing views for undo. It also renders the editor view
 * into a bitmap trimmed to its non-transparent content. The brush, views and lists are public
 * fields set from outside, and enableEraser and clearBrush do nothing when no brush is set.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.Log;
import android.view.View;

import com.sandstorm.diary.piceditor.activities.ImageEditorActivity;
import com.sandstorm.diary.piceditor.photoeditor.PhotoEditorView;
import com.sandstorm.diary.piceditor.photoeditor.ViewType;

import java.util.ArrayList;

public final class BrushDrawingController implements BrushViewChangeListener {
    /**
     * Drawing views in the order they were added; onAddView appends to it.
     */
    public ArrayList undoViews;

    public ImageEditorActivity editorActivity;

    public GestureSurfaceView toolState;

    public PhotoEditorView photoEditorView;

    public BrushDrawingView brush;

    /**
     * onAddView removes its last entry on each add.
     */
    public ArrayList redoViews;

    public final void enableEraser() {
        BrushDrawingView brushDrawingView = this.brush;
        if (brushDrawingView != null) {
            brushDrawingView.brushDrawingMode = true;
            // Mode 4 goes with the CLEAR transfer mode set below, so strokes erase pixels to
            // transparent at the eraser width.
            brushDrawingView.drawMode = 4;
            brushDrawingView.brushPaint.setStrokeWidth(brushDrawingView.eraserSize);
            brushDrawingView.brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
    }

    public final void clearBrush() {
        BrushDrawingView brushDrawingView = this.brush;
        if (brushDrawingView != null) {
            // All three stacks are emptied, so neither undo nor redo can bring back a stroke after
            // the clear.
            brushDrawingView.redoStack.clear();
            brushDrawingView.strokeStack.clear();
            brushDrawingView.undoStack.clear();
            Canvas canvas = brushDrawingView.bitmapCanvas;
            if (canvas != null) {
                // Clears the backing bitmap to transparent; the canvas may be null, so it is
                // checked first.
                canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            }
            brushDrawingView.invalidate();
        }
    }

    public final void onAddView(BrushDrawingView brushDrawingView) {
        ArrayList arrayList = this.undoViews;
        ArrayList arrayList2 = this.redoViews;
        if (arrayList2.size() > 0) {
            // Only one redo entry, the most recent, is dropped per added view.
            arrayList2.remove(arrayList2.size() - 1);
        }
        arrayList.add(brushDrawingView);
        // The log line is written only when an editor activity is attached.
        if (this.editorActivity != null) {
            int size = arrayList.size();
            Log.d("EditImageActivity", "onAddViewListener() called with: viewType = [" + ViewType.BRUSH_DRAWING
                    + "], numberOfAddedViews = [" + size + "]");
        }
    }

    // Renders the editor view and crops away its fully transparent border.
    public final void cropBitmap(LambdaDelegate holder) {
        View view = this.photoEditorView;
        // Uses the full size of the editor view in ARGB_8888, so alpha is kept and fully
        // transparent pixels read as 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[bitmap.getHeight() * bitmap.getWidth()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        int left = 0;
        // Scans column by column from the left for the first column holding any non-zero pixel.
        loop0: for (; left < bitmap.getWidth(); left++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (pixels[(bitmap.getWidth() * y) + left] != 0) {
                    break loop0;
                }
            }
        }
        // A fully transparent image leaves left equal to the width; resetting it to 0 keeps the
        // crop inside the bitmap.
        if (left >= bitmap.getWidth()) {
            left = 0;
        }
        int top = 0;
        loop2: for (; top < bitmap.getHeight(); top++) {
            for (int x = left; x < bitmap.getWidth(); x++) {
                if (pixels[(bitmap.getWidth() * top) + x] != 0) {
                    break loop2;
                }
            }
        }
        // Same reset for an all-transparent top scan; that row scan starts at left, skipping
        // columns already known to be empty.
        if (top >= bitmap.getHeight()) {
            top = 0;
        }
        // Content in columns 10..59 and rows 5..44 gives left 10, top 5, width 60 and height 45.
        // That is a 50 x 40 crop starting at (10, 5).
        loop4: for (int x = bitmap.getWidth() - 1; x >= left; x--) {
            for (int y = bitmap.getHeight() - 1; y >= top; y--) {
                if (pixels[(bitmap.getWidth() * y) + x] != 0) {
                    width = x + 1;
                    break loop4;
                }
            }
        }
        // Like the column scan above, this scan sets an exclusive bottom edge. When every pixel is
        // transparent, width and height keep the full size, so the whole bitmap is returned.
        loop6: for (int y = bitmap.getHeight() - 1; y >= top; y--) {
            for (int x = bitmap.getWidth() - 1; x >= left; x--) {
                if (pixels[(bitmap.getWidth() * y) + x] != 0) {
                    height = y + 1;
                    break loop6;
                }
            }
        }
        ((Bitmap[]) holder.value)[0] = Bitmap.createBitmap(bitmap, left, top, width - left, height - top);
    }
}
