/*
 * Click listener bound to one adapter and one item position; a click hands the adapter, the
 * captured position and the clicked view to the adapter's static onPhotoClicked.
 */
package unnamed;

import android.view.View;

import com.valtalio.Diaro.entries.attachments.EntryPhotosAdapter;

/**
 * EntryPhotosAdapter photo view on-click listener.
 */
public final class EntryPhotoClickListener implements View.OnClickListener {

    public final EntryPhotosAdapter adapter;
    /**
     * Captured at construction, so it stays the same even if the adapter's items move afterwards.
     */
    public final int position;

    public EntryPhotoClickListener(EntryPhotosAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {

        EntryPhotosAdapter.onPhotoClicked(adapter, position, view);
    }
}
