/*
 * Fills the color grid of an accent color dialog. Each cell is an image view whose background is
 * tinted with one color. The cell whose hex string equals the dialog's selectedColor shows a check
 * mark. Item count and colors come from ResourceUtils.getColorItems(), not from the ArrayAdapter's
 * own list. Each cell gets a click listener that carries its hex color and a kind of 1.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.valtalio.Diaro.R;
import com.valtalio.Diaro.settings.UiAccentColorSelectDialog;

public final class ColorSwatchAdapter extends ArrayAdapter<String> {

    public final LayoutInflater inflater;
    public final UiAccentColorSelectDialog dialog;

    public ColorSwatchAdapter(UiAccentColorSelectDialog dialog) {
        // The super constructor is given no items, which is why getCount is overridden to use the
        // shared color list.
        super(dialog.getActivity(), R.layout.ui_color);
        this.dialog = dialog;
        this.inflater = dialog.getActivity().getLayoutInflater();
    }

    @Override
    public final int getCount() {
        return ResourceUtils.getColorItems().size();
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        ImageView imgColorItem;
        if (view == null) {
            imgColorItem = (ImageView) inflater.inflate(R.layout.ui_color, parent, false);
        } else {
            // Recycle existing view.
            imgColorItem = (ImageView) view;
        }

        ColorItem item = (ColorItem) ResourceUtils.getColorItems().get(position);
        String itemColor = item.hexColor;

        // Show check mark for selected item.
        if (itemColor.equals(dialog.selectedColor)) {
            imgColorItem.setImageResource(R.drawable.ic_ok_white_disabled_24dp);
        } else {
            // Clearing the image matters for recycled cells, which may still show the check mark
            // from an earlier position.
            imgColorItem.setImageDrawable(null);
        }
        // SRC_ATOP paints the color only where the background drawable already has pixels, keeping
        // its shape. Color.parseColor throws IllegalArgumentException for a malformed hex string.
        imgColorItem.getBackground().setColorFilter(Color.parseColor(itemColor), PorterDuff.Mode.SRC_ATOP);
        imgColorItem.setOnClickListener(new ColorClickListener2(this, itemColor, 1));

        return imgColorItem;
    }
}
