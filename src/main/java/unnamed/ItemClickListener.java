/*
 * Forwards a row click to the adapter's item click listener, together with the holder's current
 * adapter position.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class ItemClickListener implements View.OnClickListener {
    public final ItemAdapter adapter;
    public final BaseViewHolder holder;

    public ItemClickListener(ItemAdapter itemAdapter, BaseViewHolder baseViewHolder) {
        this.adapter = itemAdapter;
        this.holder = baseViewHolder;
    }

    @Override
    public final void onClick(View view) {
        int adapterPosition = this.holder.getAdapterPosition();
        // -1 means the holder is no longer bound to a position, for example after removal, so the
        // click is dropped.
        if (adapterPosition != -1) {
            ItemAdapter itemAdapter = this.adapter;
            // Read at click time, so a listener set after binding still receives clicks.
            OnItemClickListener onItemClickListener = itemAdapter.onItemClickListener;
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(itemAdapter, view, adapterPosition);
            }
        }
    }
}
