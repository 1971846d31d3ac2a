package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list adapter over items with one row layout: convert fills a row, and a tap on a row goes to
 * clickListener with its position.
 */
public abstract class ItemListAdapter<T> extends RecyclerView.Adapter<ItemListAdapter.RowHolder> {
    public final int layoutRes;
    public final List<T> items;
    public OnItemClickListener clickListener;

    public ItemListAdapter(int layoutRes, List<T> items) {
        this.layoutRes = layoutRes;
        this.items = items;
    }

    /** Shows item in the row view. */
    public abstract void convert(View view, T item);

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(final RowHolder holder, int position) {
        convert(holder.itemView, items.get(position));
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(this, v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class RowHolder extends RecyclerView.ViewHolder {
        public RowHolder(View itemView) {
            super(itemView);
        }
    }
}
