/*
 * Binds one square of a list of background choices and, on click, applies the chosen item to the
 * adapter's InstaDialog. The click stores the position as the adapter's selection. It then sets
 * the dialog background from a color or a resource, or shows the blur view for the item named
 * "Blur". Finally it redraws the background and refreshes the whole list.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valtalio.Diaro.R;
import com.sandstorm.diary.piceditor.features.insta.InstaDialog;

public final class FilterSquareHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final View squareView;
    public final ConstraintLayout wrapSquareView;
    public final SquareColorAdapter adapter;
    
    public FilterSquareHolder(SquareColorAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        squareView = itemView.findViewById(R.id.squareView);
        wrapSquareView = itemView.findViewById(R.id.wrapSquareView);
        itemView.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v) {
        int p = getAdapterPosition();
        adapter.selectedPosition = p;
        InstaDialog dialog = adapter.dialog;
        FilterItem item = (FilterItem) adapter.items.get(p);
        // The color flag is checked before the name, so an item named "Blur" that is flagged as a
        // color is applied as a color; the blur branch leaves the current background unchanged.
        if (item.isColor) {
            dialog.backgroundView.setBackgroundColor(item.colorOrResource);
            dialog.blurView.setVisibility(View.GONE);
        } else if (item.name.equals("Blur")) dialog.blurView.setVisibility(View.VISIBLE);
        else {
            dialog.backgroundView.setBackgroundResource(item.colorOrResource);
            dialog.blurView.setVisibility(View.GONE);
        }
        dialog.backgroundView.invalidate();
        // Refreshes every row after selectedPosition changes, not just this one.
        adapter.notifyDataSetChanged();
    }
}
