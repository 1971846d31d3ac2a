/*
 * Holds one aspect-ratio preview row for AspectRatioAdapter and updates the adapter's shared
 * selection when the preview is tapped. The adapter's selectedIndex, selectedRatio and listener
 * are read and written directly.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtalio.Diaro.R;

public final class AspectRatioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final AspectRatioAdapter adapter;
    public final ImageView previewImage;

    public AspectRatioViewHolder(AspectRatioAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        ImageView imageView = view.findViewById(R.id.aspect_ratio_preview);
        this.previewImage = imageView;
        imageView.setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // A tap on the row that is already selected does nothing. Otherwise the ratio and index
        // are updated before the listener is told, so the listener sees the new state. The full
        // notifyDataSetChanged then rebinds both the old and the new selected rows.
        if (adapter.selectedIndex != getAdapterPosition()) {
            adapter.selectedRatio = (Ratio) adapter.ratios.get(getAdapterPosition());
            adapter.selectedIndex = getAdapterPosition();
            EventHandler listener = adapter.listener;
            if (listener != null) {
                listener.handleEvent(adapter.selectedRatio);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
