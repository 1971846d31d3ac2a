// Stand-in for androidx.recyclerview's ItemTouchHelper: a started drag moves its item over the one under the finger and ends on release.
package androidx.recyclerview.widget;

import android.view.MotionEvent;
import android.view.View;

public class ItemTouchHelper {
    public static final int ACTION_STATE_IDLE = 0;
    public static final int ACTION_STATE_DRAG = 2;
    public static final int UP = 1;
    public static final int DOWN = 2;

    private final Callback callback;
    private RecyclerView recyclerView;
    RecyclerView.ViewHolder dragging;

    public ItemTouchHelper(Callback callback) {
        this.callback = callback;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.touchHelper = this;
    }

    /** Starts dragging holder's item, when the callback allows vertical moves. */
    public void startDrag(RecyclerView.ViewHolder holder) {
        // Only UP or DOWN in the low byte count here; the library accepts any drag direction.
        if ((callback.getMovementFlags(recyclerView, holder) & (UP | DOWN)) == 0) {
            return;
        }
        dragging = holder;
        callback.onSelectedChanged(holder, ACTION_STATE_DRAG);
    }

    void onTouch(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            RecyclerView.ViewHolder target = holderAt(event.getY());
            if (target != null && target != dragging) {
                // The boolean onMove returns is ignored; the library reacts only to true.
                callback.onMove(recyclerView, dragging, target);
                // the adapter shows its items anew: the dragged item now has the target's place
                dragging = recyclerView.findViewHolderForAdapterPosition(target.getAdapterPosition());
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            RecyclerView.ViewHolder done = dragging;
            dragging = null;
            callback.onSelectedChanged(null, ACTION_STATE_IDLE);
            callback.clearView(recyclerView, done);
        }
    }

    private RecyclerView.ViewHolder holderAt(float y) {
        for (RecyclerView.ViewHolder holder : recyclerView.holders) {
            View v = holder.itemView;
            if (y >= v.getTop() && y < v.getBottom()) {
                return holder;
            }
        }
        return null;
    }

    public abstract static class Callback {
        public static int makeMovementFlags(int dragFlags, int swipeFlags) {
            // The library puts drag flags at bit 16 and both sets in the low byte; here drag sits
            // low and swipe at bit 8.
            return dragFlags | swipeFlags << 8;
        }

        public abstract int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);

        public abstract void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);

        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        }

        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        }

        public boolean isLongPressDragEnabled() {
            return true;
        }

        public boolean isItemViewSwipeEnabled() {
            return true;
        }
    }
}
