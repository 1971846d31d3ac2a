package unnamed;

import android.view.View;

import com.valtalio.Diaro.moods.MoodsAddEditActivity;

/**
 * A tap on a palette colour of the mood screen: that colour becomes the selected one, and the
 * selected icon takes it.
 */
public final class MoodColorClickListener implements OnItemClickListener {
    public final MoodsAddEditActivity activity;

    public MoodColorClickListener(MoodsAddEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(ItemListAdapter parent, View view, int position) {
        activity.selectedColorIndex = position;
        for (int i = 0; i < activity.colors.size(); i++) {
            activity.colors.get(i).selected = i == position;
        }
        activity.icons.get(activity.selectedIconIndex).color = activity.colors.get(position).color;
        activity.getColorsAdapter().notifyDataSetChanged();
        activity.getIconsAdapter().notifyDataSetChanged();
    }
}
