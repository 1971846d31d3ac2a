/*
 * Opens a color picker popup on click for a dialog that selects a UI color. The popup is a
 * PopupWindow built from an inflated layout and stored in a shared PopupHolder, so the Cancel and
 * OK listeners created with that holder can reach it. Picker changes go to a ColorSelectListener
 * tied to the dialog and builder, and to a swatch indicator. OK also receives that select listener
 * and the picker view.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valtalio.Diaro.R;
import com.valtalio.Diaro.settings.UiColorSelectDialog;

import top.defaults.colorpicker.ColorPickerView;

public final class ColorPickerClickListener2 implements View.OnClickListener {
    public final UiColorSelectDialog dialog;
    public final CustomAlertDialogBuilder listener;

    public ColorPickerClickListener2(UiColorSelectDialog uiColorSelectDialog, CustomAlertDialogBuilder builder) {
        this.dialog = uiColorSelectDialog;
        this.listener = builder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UiColorSelectDialog dialog2 = this.dialog;
        Context context = dialog2.getActivity();
        String okText = dialog2.getString(android.R.string.ok);
        String cancelText = dialog2.getString(android.R.string.cancel);

        PopupHolder holder = new PopupHolder();
        ColorSelectListener listener = new ColorSelectListener(dialog2, this.listener);


        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Without an inflater no popup can be built, so the click does nothing.
        if (inflater == null) return;

        View contentView = inflater.inflate(R.layout.color_picker_popup, null);

        ColorPickerView colorPickerView = contentView.findViewById(R.id.colorPickerView);


        // WRAP_CONTENT sizes the window to the inflated layout, and the holder must be filled
        // before the button listeners below are built on it.
        holder.popup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The background color comes from ResourceUtils, and outside touches are enabled so a tap
        // beyond the popup can close it.
        ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(context, ResourceUtils.getPopupBackgroundColorRes()));
        ((PopupWindow) holder.popup).setBackgroundDrawable(colorDrawable);
        ((PopupWindow) holder.popup).setOutsideTouchable(true);

        // Opaque red is both the picker's start color and the swatch's first color, so the two
        // agree before any touch.
        int initialColor = 0xffFF0000;

        colorPickerView.setInitialColor(initialColor);
        colorPickerView.setEnabledBrightness(true);
        colorPickerView.setEnabledAlpha(false);
        // Passing false lets the picker report colors while dragging, not only on release, so the
        // swatch follows the finger.
        colorPickerView.setOnlyUpdateOnTouchEventUp(false);
        colorPickerView.a(listener);

        TextView cancelView = contentView.findViewById(R.id.cancel);
        cancelView.setTextColor(ResourceUtils.getButtonTextColor());
        cancelView.setText(cancelText);
        cancelView.setOnClickListener(new PopupDismissListener(holder));

        TextView okView = contentView.findViewById(R.id.ok);
        okView.setTextColor(ResourceUtils.getButtonTextColor());
        okView.setText(okText);
        okView.setOnClickListener(new ColorPickerClickListener(holder, listener, colorPickerView));

        // Show initial color
        View colorIndicator = contentView.findViewById(R.id.colorIndicator);
        TextView colorHex = contentView.findViewById(R.id.colorHex);
        colorIndicator.setVisibility(View.VISIBLE);
        colorHex.setVisibility(View.GONE);
        // The swatch is shown and the hex text hidden. The swatch starts at the picker's initial
        // color.
        colorIndicator.setBackgroundColor(initialColor);

        // Keep the indicator in sync with the picked color
        colorPickerView.a(new ColorIndicatorListener(holder, colorIndicator, colorHex));

        ((PopupWindow) holder.popup).setElevation(10);
        // The popup's own content view serves as anchor when the click supplies no view. CENTER
        // gravity with zero offsets centers the popup in the anchor's window.
        View anchor = view;
        if (anchor == null) anchor = contentView;
        int gravity = Gravity.CENTER;
        ((PopupWindow) holder.popup).showAtLocation(anchor, gravity, 0, 0);
    }
}
