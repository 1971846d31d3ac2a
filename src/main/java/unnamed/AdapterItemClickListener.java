/*
 * Handles a click on a list row by reading the row's current layout position, storing it as the
 * adapter's selected position, passing that row's string to the adapter's listener, and then
 * redrawing the whole list.
 */
package unnamed;

import android.view.View;

public final class AdapterItemClickListener implements View.OnClickListener {
    public final StringListAdapter adapter;
    public final ItemViewHolder holder;

    public AdapterItemClickListener(ItemViewHolder viewHolder, StringListAdapter adapter) {
        this.holder = viewHolder;
        this.adapter = adapter;
    }

    @Override  public final void onClick(View v) {
        ItemViewHolder viewHolder = this.holder;
        int layoutPosition = viewHolder.getLayoutPosition();
        StringListAdapter adapter = this.adapter;
        adapter.selectedPosition = layoutPosition;
        adapter.listener.onItemSelected((String) adapter.items.get(layoutPosition));
        adapter.notifyDataSetChanged();
    }
}
