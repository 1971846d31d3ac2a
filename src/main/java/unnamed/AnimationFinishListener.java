/*
 * Once the RecyclerView item animator reports that all animations have finished, it reaches the
 * photo grid adapter through the AnimatorRunnable's owner chain and redraws the one item whose id
 * that owner holds.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.valtalio.Diaro.entries.viewedit.PhotoGridDraggableAdapter;

public final class AnimationFinishListener implements RecyclerView.ItemAnimator.ItemAnimatorFinishedListener {
    public final AnimatorRunnable holder;

    public AnimationFinishListener(AnimatorRunnable animatorRunnable) {
        this.holder = animatorRunnable;
    }

    @Override
    public final void onAnimationsFinished() {
        AnimationFinishListener2 runnable = this.holder.owner;
        PhotoGridDraggableAdapter photoGridDraggableAdapter = runnable.owner.adapter;
        // The position is looked up from the id when the animations end, rather than being stored
        // earlier.
        photoGridDraggableAdapter.notifyItemChanged(photoGridDraggableAdapter.getPositionForId(runnable.itemId));
    }
}
