/*
 * A RecyclerView adapter that shows one sample row for each shadow setting in shadowDataList, and
 * highlights the row at row_index with a different border. Fragment code is expected to set
 * context, inflater and the list before the adapter is used.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valtalio.Diaro.R;
import com.sandstorm.diary.piceditor.features.addtext.TextEditorDialogFragment;

import java.util.ArrayList;

public final class ShadowAdapter extends RecyclerView.Adapter {
    public Context context;
    public LayoutInflater inflater;
    public TextEditorDialogFragment listener;
    public int row_index;
    public ArrayList shadowDataList;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int i) {
        // Returning the position as the view type gives every row its own type, so RecyclerView
        // never reuses a holder for a different position.
        return i;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.shadowDataList.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Each holder is built around an inflated shadow_adapter layout, with this adapter passed
        // in.
        return new FontItemViewHolder(this, this.inflater.inflate(R.layout.shadow_adapter, viewGroup, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FontItemViewHolder fontItemViewHolder = (FontItemViewHolder) viewHolder;
        QuadInts quadInts = (QuadInts) this.shadowDataList.get(i);
        // The QuadInts fields are passed in the order fourth, second, third, first.
        fontItemViewHolder.im.setShadowLayer(quadInts.fourth, quadInts.second, quadInts.third, quadInts.first);
        // Only the row whose index equals row_index gets border_view, and every other row gets
        // border_black_view. Changing row_index needs a rebind before the borders update.
        fontItemViewHolder.borderView.setBackground(ContextCompat.getDrawable(this.context, this.row_index != i ? R.drawable.border_black_view : R.drawable.border_view));
    }
}
