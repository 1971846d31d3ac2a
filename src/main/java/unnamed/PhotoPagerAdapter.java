/*
 * Shows a list of image strings as PhotoView pages and reuses their views. instantiateItem takes
 * an inactive PhotoViewState from the pool stored under key 0, or creates one, marks it active,
 * attaches its view, loads the image and reapplies any saved hierarchy state for that position.
 * destroyItem detaches the view and marks the page inactive for reuse. saveState records each
 * active page's hierarchy in savedStates by position, and restoreState reads that map back.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PhotoPagerAdapter extends PagerAdapter {
    public final Context context;
    public final ActivityImageLoader imageLoader;
    /**
     * Every PhotoViewState created by this adapter. Nothing here removes entries, so it grows
     * alongside the pool list.
     */
    public final ArrayList<PhotoViewState> pages;
    public final List<String> items;
    public final boolean zoomEnabled;
    /**
     * Only key 0 is used in this adapter; its pool is created lazily on the first instantiateItem.
     */
    public final SparseArray<ItemCollection> recyclerPools = new SparseArray();
    /**
     * Per-position Bundles that hold a page's view hierarchy under "g61". restoreState replaces
     * the whole map.
     */
    public SparseArray<Parcelable> savedStates = new SparseArray();

    public PhotoPagerAdapter(Context context, List<String> items, ActivityImageLoader imageLoader, boolean zoomEnabled) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.zoomEnabled = zoomEnabled;
        this.items = items;
        this.pages = new ArrayList<>();
    }

    public int getCount() {
        return this.items.size();
    }

    public Object instantiateItem(ViewGroup container, int position) {
        // The pool is created on first use, so the constructor allocates no pages.
        ItemCollection back = this.recyclerPools.get(0);
        if (back == null) {
            back = new ItemCollection(this);
            this.recyclerPools.put(0, back);
        }

        ArrayList<PhotoViewState> backList = back.items;
        Iterator iterator = backList.iterator();

        // Reuses an inactive page or creates a new one when all pages are in use.
        PhotoViewState target;
        // Scans for the first inactive page. If none is left, a new PhotoView is built with zoom
        // enabled as configured.
        do {
            if (!iterator.hasNext()) {
                PhotoPagerAdapter owner = back.adapter;
                PhotoView photoView = new PhotoView(owner.context, null);
                photoView.setEnabled(owner.zoomEnabled);
                photoView.setOnViewDragListener(new PhotoViewHolder2(photoView));
                target = new PhotoViewState(owner, photoView);
                owner.pages.add(target);
                // The pool grows only when every existing page is active. For example, if pages A
                // and B exist and B was destroyed, B is reused; if both are active, a third page
                // is created.
                backList.add(target);
                break;
            }

            target = (PhotoViewState) iterator.next();
        } while (target.active);

        View photoView = target.photoView;
        target.active = true;
        target.position = position;
        container.addView(photoView);
        target.position = position;
        // position must be within items, or get throws IndexOutOfBoundsException.
        target.owner.imageLoader.loadImage(target.displayedPhotoView, target.owner.items.get(position));
        // State is restored only if a Bundle was saved for this position and it holds the "g61"
        // array.
        Parcelable savedState = this.savedStates.get(position);
        SparseArray<Parcelable> viewState = null;
        if (savedState != null && savedState instanceof Bundle) {
            Bundle bundle = (Bundle) savedState;
            if (bundle.containsKey("g61")) {
                viewState = bundle.getSparseParcelableArray("g61");
            }
        }

        if (viewState != null) {
            photoView.restoreHierarchyState(viewState);
        }

        return target;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof PhotoViewState) {
            PhotoViewState state = (PhotoViewState) object;
            container.removeView(state.photoView);
            state.active = false;
        }

    }

    /**
     * Always returning POSITION_NONE makes notifyDataSetChanged destroy and recreate every page
     * instead of keeping any.
     */
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public boolean isViewFromObject(View view, Object object) {
        return object instanceof PhotoViewState && ((PhotoViewState) object).photoView == view;
    }

    public Parcelable saveState() {
        ArrayList<PhotoViewState> allPages = new ArrayList();
        int index = 0;

        // Pages from every pool are gathered first, and their hierarchies are written afterwards.
        for (int size = this.recyclerPools.size(); index < size; ++index) {
            // A size change during the loop means the pool map was modified, so this throws
            // ConcurrentModificationException.
            if (size != this.recyclerPools.size()) {
                ThrowHelper2.throwConcurrentModification();
                return null;
            }

            this.recyclerPools.keyAt(index);
            ItemCollection itemCollection = this.recyclerPools.valueAt(index);
            Iterator poolIterator = itemCollection.items.iterator();

            while (poolIterator.hasNext()) {
                PhotoViewState state = (PhotoViewState) poolIterator.next();
                if (state.active) {
                    allPages.add(state);
                }
            }
        }

        Iterator pageIterator = allPages.iterator();

        while (pageIterator.hasNext()) {
            PhotoViewState state = (PhotoViewState) pageIterator.next();
            SparseArray states = this.savedStates;
            int position = state.position;
            SparseArray<Parcelable> viewState = new SparseArray();
            state.photoView.saveHierarchyState(viewState);
            Bundle bundle = new Bundle();
            bundle.putSparseParcelableArray("g61", viewState);
            // Overwrites the earlier entry for this position. Entries for inactive pages keep
            // whatever was last saved.
            states.put(position, bundle);
        }

        Bundle data = new Bundle();
        // The whole map is stored under "h61", the key restoreState reads.
        data.putSparseParcelableArray("h61", this.savedStates);
        return data;
    }

    public void restoreState(Parcelable state, ClassLoader loader) {
        // A null or non-Bundle state leaves savedStates unchanged.
        if (state != null && state instanceof Bundle) {
            Bundle data = (Bundle) state;
            // Setting the loader lets the nested Parcelables be unmarshalled from the Bundle.
            data.setClassLoader(loader);
            SparseArray<Parcelable> savedStates = data.getSparseParcelableArray("h61");
            // A Bundle without the "h61" map gives an empty map, so later lookups never see null.
            this.savedStates = savedStates != null ? savedStates : new SparseArray();
        }

        // The superclass is called in every case, including when state is null.
        super.restoreState(state, loader);
    }
}
