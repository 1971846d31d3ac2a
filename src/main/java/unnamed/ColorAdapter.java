/*
 * Adapter that shows a list of colour integers as round swatches and puts a check icon on the one
 * equal to selectedColor. getCount reads colors directly, so colors and inflater must be set
 * before the list asks for views. Each swatch's click goes to a ColorClickListener built from this
 * adapter and that colour.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.valtalio.Diaro.R;

import java.util.ArrayList;

public final class ColorAdapter extends ArrayAdapter {
    public ArrayList colors;
    public LayoutInflater inflater;
    public int selectedColor;
    public SidemenuDateRefresher callback;

    public final int getCount() {
        return this.colors.size();
    }

    public ColorAdapter(Context context, int i) {
        super(context, i);
    }

    public final View getView(int i, View view, ViewGroup viewGroup) {
        ImageView imageView;
        if (view == null) {
            // A recycled view is reused when given, and inflation happens only when the view is
            // null.
            imageView = (ImageView) this.inflater.inflate(R.layout.ui_color, viewGroup, false);
        } else {
            imageView = (ImageView) view;
        }
        int intValue = ((Integer) this.colors.get(i)).intValue();
        if (intValue == this.selectedColor) {
            imageView.setImageResource(R.drawable.ic_ok_white_disabled_24dp);
        } else {
            // Clearing the image is needed because a recycled view may still show the check from
            // another row.
            imageView.setImageDrawable(null);
        }
        // SRC_ATOP tints only the drawn pixels of the background, so it keeps its shape.
        imageView.getBackground().setColorFilter(intValue, PorterDuff.Mode.SRC_ATOP);
        imageView.setOnClickListener(new ColorClickListener(this, intValue));
        return imageView;
    }
}
