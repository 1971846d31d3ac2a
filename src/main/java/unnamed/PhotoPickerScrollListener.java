/*
 * Throttles image requests in PhotoPickerFragment while its list scrolls. A vertical step larger
 * than the fragment's scrollThreshold pauses the requestManager, and a smaller step or the scroll
 * coming to rest resumes it.
 */
package unnamed;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.sandstorm.diary.piceditor.features.picker.fragment.PhotoPickerFragment;

public final class PhotoPickerScrollListener extends RecyclerView.OnScrollListener {
    public final PhotoPickerFragment fragment;

    public PhotoPickerScrollListener(PhotoPickerFragment photoPickerFragment) {
        this.fragment = photoPickerFragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only state 0, RecyclerView.SCROLL_STATE_IDLE, resumes here; dragging and settling leave
        // the decision to onScrolled.
        if (newState != 0) {
            return;
        }
        PhotoPickerFragment photoPickerFragment = this.fragment;
        Activity activity = photoPickerFragment.getActivity();
        // Resuming is skipped once the host activity is destroyed or finishing; with no activity
        // attached, it still resumes.
        if (activity == null || (!activity.isDestroyed() && !activity.isFinishing())) {
            photoPickerFragment.requestManager.resumeRequests();
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Pause image loading while scrolling fast
        if (Math.abs(dy) > this.fragment.scrollThreshold) {
            this.fragment.requestManager.pauseRequests();
            return;
        }
        PhotoPickerFragment photoPickerFragment = this.fragment;
        Activity activity = photoPickerFragment.getActivity();
        if (activity == null || (!activity.isDestroyed() && !activity.isFinishing())) {
            photoPickerFragment.requestManager.resumeRequests();
        }
    }
}
