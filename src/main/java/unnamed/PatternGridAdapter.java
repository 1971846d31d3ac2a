/*
 * Adapter for a grid of background choices built from PatternItems. There is no constructor, so
 * the caller must set all four fields before the grid asks for views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.valtalio.Diaro.R;

import java.util.ArrayList;

public final class PatternGridAdapter extends BaseAdapter {

    public ArrayList<PatternItem> items;
    public LayoutInflater inflater;
    public FragmentActivity activity;
    public int selectedIndex;

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The position doubles as the id, so an id stays tied to an item only while items keeps
        // its order.
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup){
        // A new view is inflated on every call, and the recycled view argument is ignored.
        View v = inflater.inflate(R.layout.pattern_grid_item, viewGroup, false);
        ViewGroup cardFrame = v.findViewById(R.id.pattern_color);
        ImageView ivItem = cardFrame.findViewById(R.id.pattern);
        PatternItem gridItem = items.get(i);
        // The adapter-wide selectedIndex is passed with this cell's frame, not the cell's own
        // position.
        IdGenerator.applySelection(selectedIndex, cardFrame);
        // the first two items are plain colors, the rest are pattern images
        if (i == 0 || i == 1){
            // Positions 0 and 1 use colorRes, and every later position uses imageRes.
            ivItem.setBackgroundColor(activity.getResources().getColor(gridItem.colorRes));
        } else {
            ivItem.setImageResource(gridItem.imageRes);
        }
        return v;
    }
}
