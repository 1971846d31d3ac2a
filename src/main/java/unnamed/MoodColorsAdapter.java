/*
 * Draws each palette row through ItemListAdapter.convert; MoodColorClickListener changes which
 * MoodColor is selected and then asks this adapter to redraw.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.valtalio.Diaro.R;

import java.util.List;

/** The mood screen's palette: a swatch per colour, the selected one framed. */
public final class MoodColorsAdapter extends ItemListAdapter<MoodColor> {

    public MoodColorsAdapter(int layoutRes, List<MoodColor> items) {
        super(layoutRes, items);
    }

    @Override
    public void convert(View view, MoodColor item) {
        GradientDrawable swatch = new GradientDrawable();
        swatch.setColor(item.color);
        view.findViewById(R.id.mood_color).setBackground(swatch);
        // Every bind sets the background, to black or to transparent 0, so a recycled row never
        // keeps the frame of a colour bound before.
        view.setBackgroundColor(item.selected ? 0xFF000000 : 0);
    }
}
