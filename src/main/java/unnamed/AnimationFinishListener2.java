/*
 * Waits for the RecyclerView item animations to end, then refreshes the photo-grid row with the
 * stored stable id. If that row's holder is still on screen at a different adapter position than
 * the adapter reports for the id, the refresh is put off by posting an AnimatorRunnable to the
 * view.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.valtalio.Diaro.entries.viewedit.PhotoGridDraggableAdapter;

public final class AnimationFinishListener2 implements RecyclerView.ItemAnimator.ItemAnimatorFinishedListener {
    public final long itemId;
    public final RecyclerView recyclerView;
    public final PhotoGridDragListener owner;

    public AnimationFinishListener2(PhotoGridDragListener photoGridDragListener, long itemId, RecyclerView recyclerView) {
        this.owner = photoGridDragListener;
        this.itemId = itemId;
        this.recyclerView = recyclerView;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemAnimator.ItemAnimatorFinishedListener
    public final void onAnimationsFinished() {
        PhotoGridDraggableAdapter photoGridDraggableAdapter = this.owner.adapter;
        long id = this.itemId;
        int positionForId = photoGridDraggableAdapter.getPositionForId(id);
        RecyclerView recyclerView = this.recyclerView;
        RecyclerView.ViewHolder findViewHolderForItemId = recyclerView.findViewHolderForItemId(id);
        // A null holder means the row is not laid out, so notifyItemChanged can run at once.
        // Matching positions mean the layout has settled.
        if (findViewHolderForItemId == null || findViewHolderForItemId.getAdapterPosition() == positionForId) {
            photoGridDraggableAdapter.notifyItemChanged(photoGridDraggableAdapter.getPositionForId(id));
        } else {
            recyclerView.post(new AnimatorRunnable(this));
        }
    }
}
