/*
 * Holds a color dialog and a dialog builder for a color-change callback that ignores every change
 * it receives.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.valtalio.Diaro.settings.UiColorSelectDialog;

public final class ColorSelectListener implements ColorChangeListener {
    @NonNull
    public final UiColorSelectDialog dialog;

    @NonNull
    public final CustomAlertDialogBuilder colorCallback;

    /**
     * All three arguments are discarded, and neither stored field is read here.
     */
    @Override
    public final void onColorChanged(int color, boolean mode, boolean newInstance) {
    }

    public ColorSelectListener(@NonNull UiColorSelectDialog dialog, @NonNull CustomAlertDialogBuilder colorCallback) {
        this.colorCallback = colorCallback;
        this.dialog = dialog;
    }
}
