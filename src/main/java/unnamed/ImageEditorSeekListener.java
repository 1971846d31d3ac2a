/*
 * Converts seek bar movement in the image editor into a filter intensity for the selected
 * adjustment, then queues the update on the gesture surface view. Progress is scaled to 0..1,
 * stored on the adjustment item, and mapped piecewise so that the midpoint yields the item's
 * default value. The update is sent only while a free slot remains, which throttles fast dragging.
 * Touch start and stop need no handling.
 */
package unnamed;

import android.util.Log;
import android.widget.SeekBar;

import com.sandstorm.diary.piceditor.activities.ImageEditorActivity;

public final class ImageEditorSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ImageEditorActivity activity;

    public ImageEditorSeekListener(ImageEditorActivity imageEditorActivity) {
        this.activity = imageEditorActivity;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int level, boolean fromUser) {
        ImageEditorActivity imageEditorActivity = this.activity;
        AdjustmentList adjustments = imageEditorActivity.adjustments;
        AdjustmentItem item = (AdjustmentItem) adjustments.items.get(adjustments.selectedIndex);
        BrushDrawingController brushDrawingController = imageEditorActivity.drawingController;
        // The level is cast to float before dividing, so the result is not an integer quotient.
        // For example, level 25 with max 100 gives 0.25.
        float progress = (float) level / seekBar.getMax();
        // Without a drawing controller the item is only null-checked, and its stored progress is
        // left unchanged.
        if (brushDrawingController == null) {
            item.getClass();
            return;
        }
        item.progress = progress;
        float defaultValue = item.defaultValue;
        float value = item.maxValue;
        float minValue = item.minValue;
        // Map progress to min..default for the lower half and default..max for the upper half
        if (progress <= 0.0f) {
            value = minValue;
        } else if (!(progress >= 1.0f)) {
            if (progress <= 0.5f) {
                // Example with min 0, default 1 and max 2: progress 0.25 gives (1 − 0) × 0.25 × 2
                // + 0 = 0.5, and progress 0.5 gives exactly the default of 1.
                value = ((defaultValue - minValue) * progress * 2.0f) + minValue;
            } else {
                // With the same numbers, progress 0.75 gives 2 + (1 − 0.75) × (1 − 2) × 2 = 1.5.
                // Progress just above 0.5 comes out near the default.
                value += (1.0f - progress) * (defaultValue - value) * 2.0f;
            }
        }
        int filterId = item.filterId;
        GestureSurfaceView gestureSurfaceView = brushDrawingController.toolState;
        // Without a filter handler the intensity is not stored and no update is queued.
        if (gestureSurfaceView.filterHandler == null) {
            return;
        }
        gestureSurfaceView.intensity = value;
        // The slot count is read and decremented under slotLock, so two callers cannot both take
        // the last slot. When no slot is left the change is dropped and logged, and a fast drag
        // skips intermediate values.
        synchronized (gestureSurfaceView.slotLock) {
            int slots = gestureSurfaceView.availableSlots;
            if (slots <= 0) {
                Log.i("libCGE_java", "Too fast, skipping...");
                return;
            }
            gestureSurfaceView.availableSlots = slots - 1;
        }
        // The update is queued only after a slot has been taken, and it carries the adjustment's
        // filter id.
        gestureSurfaceView.queueEvent(new IntensityUpdateTask(gestureSurfaceView, filterId));
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
