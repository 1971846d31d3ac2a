/*
 * Click listener for a tool row that marks the row as selected, reports its ToolItem and refreshes
 * the list.
 */
package unnamed;

import android.view.View;

public final class ItemClickListener3 implements View.OnClickListener {
    public final ToolViewHolder2 owner;

    public ItemClickListener3(ToolViewHolder2 toolViewHolder2) {
        this.owner = toolViewHolder2;
    }

    @Override
    public void onClick(View view) {
        ToolListAdapter adapter = this.owner.adapter;
        // The position is read at click time, so it stays correct after rows move.
        adapter.selectedPosition = this.owner.getLayoutPosition();
        adapter.listener.onToolSelected((ToolItem) adapter.items.get(adapter.selectedPosition));
        // Rebinds every row so the old and new selection both redraw.
        adapter.notifyDataSetChanged();
    }
}
