/*
 * Supplies aspect-ratio choices as a RecyclerView list, one image per choice. Each SelectableItem
 * carries a width, a height and two drawables. The row at selectedIndex shows the clicked drawable
 * and every other row shows the plain one. AspectRatioViewHolder receives the adapter itself, so
 * it can reach selectedIndex, selectedRatio and listener. The two constructors build the list with
 * or without a leading crop_free entry.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valtalio.Diaro.R;

import java.util.Arrays;
import java.util.List;

public final class AspectRatioAdapter extends RecyclerView.Adapter {
	public final List ratios;

	public EventHandler listener;

	/**
	 * Position drawn with the clicked drawable. It starts at 0, the first entry of either list.
	 */
	public int selectedIndex;

	/**
	 * Starts as the first list entry and is kept apart from selectedIndex, so the two must be
	 * updated together.
	 */
	public SelectableItem selectedRatio;

	@Override // androidx.recyclerview.widget.RecyclerView.Adapter
	public final int getItemCount() {
		return this.ratios.size();
	}

	@Override // androidx.recyclerview.widget.RecyclerView.Adapter
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		AspectRatioViewHolder holder = (AspectRatioViewHolder) viewHolder;
		SelectableItem ratio = (SelectableItem) this.ratios.get(position);
		// The drawable is chosen on every bind because holders are recycled. A view that once
		// showed the clicked image must be reset to resId.
		if (position == this.selectedIndex) {
			holder.previewImage.setImageResource(ratio.clickedResId);
			return;
		}
		holder.previewImage.setImageResource(ratio.resId);
	}

	@Override // androidx.recyclerview.widget.RecyclerView.Adapter
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		return new AspectRatioViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_aspect_ratio, viewGroup, false));
	}

	public AspectRatioAdapter() {
		// Ten entries: first the crop_free pair with 10 and 10, then fixed ratios from 1:1 to
		// 16:9, each non-square ratio in both orientations. Arrays.asList gives a fixed-size list,
		// so entries can't be added or removed later.
		List list = Arrays.asList(new SelectableItem(10, 10, R.drawable.crop_free, R.drawable.crop_free_click), new SelectableItem(1, 1, R.drawable.ratio_1_1, R.drawable.ratio_1_1_click), new SelectableItem(4, 3, R.drawable.ratio_4_3, R.drawable.ratio_4_3_click), new SelectableItem(3, 4, R.drawable.ratio_3_4, R.drawable.ratio_3_4_click), new SelectableItem(5, 4, R.drawable.ratio_5_4, R.drawable.ratio_5_4_click), new SelectableItem(4, 5, R.drawable.ratio_4_5, R.drawable.ratio_4_5_click), new SelectableItem(3, 2, R.drawable.ratio_3_2, R.drawable.ratio_3_2_click), new SelectableItem(2, 3, R.drawable.ratio_2_3, R.drawable.ratio_2_3_click), new SelectableItem(9, 16, R.drawable.ratio_9_16, R.drawable.ratio_9_16_click), new SelectableItem(16, 9, R.drawable.ratio_16_9, R.drawable.ratio_16_9_click));
		this.ratios = list;
		this.selectedRatio = (SelectableItem) list.get(0);
	}

	/**
	 * The int argument is never read; it only picks this variant. Its nine entries match the other
	 * list without crop_free, so position 0 is 1:1 here.
	 */
	public AspectRatioAdapter(int ignored) {
		List list = Arrays.asList(new SelectableItem(1, 1, R.drawable.ratio_1_1, R.drawable.ratio_1_1_click), new SelectableItem(4, 3, R.drawable.ratio_4_3, R.drawable.ratio_4_3_click), new SelectableItem(3, 4, R.drawable.ratio_3_4, R.drawable.ratio_3_4_click), new SelectableItem(5, 4, R.drawable.ratio_5_4, R.drawable.ratio_5_4_click), new SelectableItem(4, 5, R.drawable.ratio_4_5, R.drawable.ratio_4_5_click), new SelectableItem(3, 2, R.drawable.ratio_3_2, R.drawable.ratio_3_2_click), new SelectableItem(2, 3, R.drawable.ratio_2_3, R.drawable.ratio_2_3_click), new SelectableItem(9, 16, R.drawable.ratio_9_16, R.drawable.ratio_9_16_click), new SelectableItem(16, 9, R.drawable.ratio_16_9, R.drawable.ratio_16_9_click));
		this.ratios = list;
		this.selectedRatio = (SelectableItem) list.get(0);
	}
}
