/*
 * Applies a color picked in a popup. It closes the popup, records the color as a hex string on the
 * dialog and in preferences, and then notifies the color callback.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.valtalio.Diaro.MyApp;

import top.defaults.colorpicker.ColorPickerView;

// Selects the custom color from the color picker when ok is clicked.
public final class ColorPickerClickListener implements View.OnClickListener {
    public final ObjectHolder popupHolder;
    public final ColorSelectListener colorHolder;
    public final ColorPickerView colorPickerView;

    public ColorPickerClickListener(ObjectHolder popupHolder, ColorSelectListener colorHolder, ColorPickerView colorPickerView) {
        this.popupHolder = popupHolder;
        this.colorHolder = colorHolder;
        this.colorPickerView = colorPickerView;
    }

    @Override
    public final void onClick(View v) {
        ((PopupWindow) popupHolder.target).dismiss();

        // The picker's int color is converted to a hex string, the form that is both kept on the
        // dialog and persisted.
        String color = ResourceUtils.toHex(colorPickerView.getColor());

        colorHolder.dialog.selectedColor = color;

        // Store the custom color in preferences.
        MyApp.instance.preferences.edit().putString("diaro.ui_color", color).apply();

        // The callback receives ResourceUtils.getSelectedColor() rather than the local string. It
        // is called only after the preference write has been queued.
        colorHolder.colorCallback.onColorSelected(ResourceUtils.getSelectedColor());
    }
}
