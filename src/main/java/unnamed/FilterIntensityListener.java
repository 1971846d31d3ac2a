/*
 * SeekBar listener that sets the image editor's filter intensity to progress divided by 100, so
 * progress 75 becomes 0.75. Touch start and stop are ignored, and changes made by the user and by
 * code are handled alike.
 */
package unnamed;

import android.widget.SeekBar;

import com.sandstorm.diary.piceditor.activities.ImageEditorActivity;

public final class FilterIntensityListener implements SeekBar.OnSeekBarChangeListener {
    public final ImageEditorActivity activity;

    public FilterIntensityListener(ImageEditorActivity imageEditorActivity) {
        this.activity = imageEditorActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        this.activity.photoEditorView.setFilterIntensity(((float) i) / 100.0f);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
