/*
 * Recycler adapter for a row of square swatches, each either a solid color or a drawable resource,
 * with a highlighted border on the selected one. Its fields are only assigned from outside, so
 * context and items must be set before the RecyclerView first asks for rows.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valtalio.Diaro.R;
import com.sandstorm.diary.piceditor.features.insta.InstaDialog;

import java.util.ArrayList;

public final class SquareColorAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<FilterItem> items;
    public int selectedPosition;
    public InstaDialog dialog;


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,  int position) {

        FilterSquareHolder filterSquareHolder = (FilterSquareHolder) holder;
        // The same int field is a color value or a resource id depending on isColor, so a wrong
        // flag paints the wrong color or fails the resource lookup.
        if (this.items.get(position).isColor) {
            filterSquareHolder.squareView.setBackgroundColor(this.items.get(position).value);
        } else {
            filterSquareHolder.squareView.setBackgroundResource(this.items.get(position).value);
        }
        if (this.selectedPosition == position) {
            filterSquareHolder.wrapSquareView.setBackground(this.context.getDrawable(R.drawable.border_view));
        } else {
            filterSquareHolder.wrapSquareView.setBackground(this.context.getDrawable(R.drawable.border_transparent_view));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterSquareHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.square_view_item, parent, false));
    }

}
