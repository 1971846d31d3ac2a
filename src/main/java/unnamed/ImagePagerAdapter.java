/*
 * Pager adapter that shows one image per page from a list of file paths or http addresses, loading
 * each through a shared request manager. Each page is inflated when it is needed. Because
 * getItemPosition returns POSITION_NONE, every page is rebuilt when the data set changes.
 * Destroying a page removes its view and clears the image load tied to it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.valtalio.Diaro.R;

import java.io.File;
import java.util.ArrayList;

public final class ImagePagerAdapter extends PagerAdapter {

    /**
     * Must be set before any page is created or destroyed; it is used both to load and to clear
     * images.
     */
    public ImageRequestManager requestManager;

    /**
     * Holds String entries; getCount and instantiateItem read it directly.
     */
    public ArrayList imagePaths;

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object object) {
        View view = (View) object;
        viewGroup.removeView(view);

        final ImageRequestManager requestManager = this.requestManager;
        // Clears the load tied to the removed view, so no image keeps loading into a view that is
        // gone.
        requestManager.clear(new ViewClearTarget(view));
    }
    @Override
    public final int getCount() {
        return this.imagePaths.size();
    }
    @Override
    public final int getItemPosition(Object object) {
        return POSITION_NONE;
    }
    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.__picker_picker_item_pager, container, false);
        ImageView imageView = view.findViewById(R.id.iv_pager);

        Uri uri;
        String imagePath = (String) this.imagePaths.get(position);
        // Entries starting with http, https included, are parsed as URIs; any other entry is
        // treated as a local file path.
        if (imagePath.startsWith("http")) {
            uri = Uri.parse(imagePath);
        } else {
            uri = Uri.fromFile(new File(imagePath));
        }

        boolean isDestroyed = false;
        if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            isDestroyed = activity.isDestroyed() || activity.isFinishing();
        }

        // Skip loading when the hosting activity is already gone
        if (!isDestroyed) {
            ImageRequestOptions requestOptions = new ImageRequestOptions();
            ((ImageRequestOptions) ((ImageRequestOptions) requestOptions.set(GifOptions.DISABLE_ANIMATION,
                    Boolean.TRUE)).applyBaseOptions()).override(800, 800);
            final ImageRequestManager requestManager = this.requestManager;

            // Options are applied under the manager's lock because one manager serves every page.
            synchronized (requestManager) {
                requestManager.applyOptions(requestOptions);
            }

            // Shows a thumbnail at 10% of full size while the full image loads.
            requestManager.load(uri).thumbnail(0.1f).into(imageView);
        }

        // The click listener is set even when loading was skipped.
        imageView.setOnClickListener(new ImageClickListener(context));
        container.addView(view);
        return view;
    }
    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
