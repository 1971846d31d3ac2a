/*
 * Holds a list item view for a RecyclerView adapter and sends clicks on that view to a listener
 * that receives this holder.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ClickableViewHolder extends RecyclerView.ViewHolder {
    public final ListItemAdapter owner;
    public final ListItemView view;

    public ClickableViewHolder(ListItemAdapter owner, ListItemView view) {
        super(view);
        this.owner = owner;
        this.view = view;
        view.setOnClickListener(new ListItemClickListener(this));
    }
}
