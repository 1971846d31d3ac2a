/*
 * Pager adapter that builds one page per list item, inflating the carousel layout each time. Each
 * page shows either the item's drawable or a solid color swatch. The pager calls instantiateItem
 * to create and attach a page and destroyItem to detach it. isViewFromObject matches pages by
 * identity, because the page view itself is the key object returned from instantiateItem.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.valtalio.Diaro.R;

import java.util.ArrayList;
import java.util.List;

public final class CarouselPagerAdapter extends PagerAdapter {
    public final Context context;
    public final int layoutRes;
    public final List items;

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(this.context).inflate(this.layoutRes, null);
        ImageView imageView = inflate.findViewById(R.id.icon);
        View colorView = inflate.findViewById(R.id.color);
        ImageSource imageSource = (ImageSource) this.items.get(i);
        // The visibility codes 0 and 8 are View.VISIBLE and View.GONE. If the item has neither a
        // drawable nor a color, the icon stays visible and the color view keeps its inflated
        // state.
        imageView.setVisibility(0);
        if (imageSource.isPresent()) {
            imageView.setVisibility(0);
            colorView.setVisibility(8);
            imageView.setImageDrawable(imageSource.getDrawable());
        } else if (imageSource.getColor() != null) {
            imageView.setVisibility(8);
            colorView.setVisibility(0);
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such
            // as a name it does not know.
            colorView.setBackgroundColor(Color.parseColor(imageSource.getColor()));
        }
        // The tag records the position this page was built for.
        inflate.setTag(Integer.valueOf(i));
        viewGroup.addView(inflate);
        return inflate;
    }

    public CarouselPagerAdapter(Context context, ArrayList arrayList) {
        this.context = context;
        this.items = arrayList;
        this.layoutRes = R.layout.carousel_picker;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
