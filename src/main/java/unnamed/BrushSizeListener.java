/*
 * Maps seek bar movement to the image editor's brush size.
 */
package unnamed;

import android.widget.SeekBar;

import com.sandstorm.diary.piceditor.activities.ImageEditorActivity;

public final class BrushSizeListener implements SeekBar.OnSeekBarChangeListener {
    public final ImageEditorActivity activity;

    public BrushSizeListener(ImageEditorActivity forward) {
        this.activity = forward;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int SeekProgress, boolean fromUser) {
        ImageEditorActivity activity = this.activity;

        BrushDrawingController controller = activity.brushDrawingController;
        // Progress is offset by 10, so 0 gives size 10 and 40 gives 50; the size is applied
        // whether or not the user moved the bar, and is dropped when no brush view exists.
        float size = SeekProgress + 10;

        BrushDrawingView v;
        if ((v = controller.brush) != null) {
            v.setBrushSize(size);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
