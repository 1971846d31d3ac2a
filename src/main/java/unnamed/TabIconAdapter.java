/*
 * Icon tab strip tied to a ViewPager. Its item count mirrors the pager adapter's page count.
 * Position 0 shows the emoij drawable and position 1 shows the other drawable, and the item at
 * selectedPosition is marked as selected. Each new holder gets a click listener built from the
 * holder, this adapter and mode 1.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valtalio.Diaro.R;

public final class TabIconAdapter extends ViewPagerAdapterBase {
    /**
     * Reads the inherited viewPager field, which super(viewPager) sets before field initializers
     * run. The pager adapter is captured once here, so it must be set before this adapter is
     * built, and a later replacement is not seen.
     */
    public final PagerAdapter pagerAdapter = viewPager.getAdapter();
    public final Context context;

    public TabIconAdapter(ViewPager viewPager, Context context) {
        super(viewPager);
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return this.pagerAdapter.getCount();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ImageViewHolder imageViewHolder = (ImageViewHolder)viewHolder;
        Context context = this.context;
        if (i == 0) {
            imageViewHolder.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.emoij));
        } else if (i == 1) {
            imageViewHolder.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.other));
        }
        // Positions past 1 keep whatever drawable the recycled view already had; only their
        // selected state is updated.
        imageViewHolder.imageView.setSelected(i == this.selectedPosition);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.top_tab_view, viewGroup, false);
        ImageViewHolder imageViewHolder = new ImageViewHolder(view);
        imageViewHolder.imageView = view.findViewById(R.id.image);
        view.setOnClickListener(new MenuOrPagerClickListener(imageViewHolder, this, 1));
        return imageViewHolder;
    }
}
