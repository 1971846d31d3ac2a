package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.valtalio.Diaro.R;

import java.util.List;

/** The mood screen's icons: the selected one in its colour, the others grey. */
public final class MoodIconsAdapter extends ItemListAdapter<MoodIcon> {
    private static final int UNSELECTED_COLOR = 0xFFBDBDBD;

    public MoodIconsAdapter(int layoutRes, List<MoodIcon> items) {
        super(layoutRes, items);
    }

    @Override
    public void convert(View view, MoodIcon item) {
        ImageView icon = view.findViewById(R.id.mood_icon);
        icon.setImageResource(item.iconRes);
        icon.setColorFilter(item.selected ? item.color : UNSELECTED_COLOR);
    }
}
