/*
 * Handles drag-and-drop reordering inside the photo grid's RecyclerView. It tracks the dragged
 * item id, passes pointer positions to the adapter for scrolling, and defers some work until item
 * animations finish. The RecyclerView is held through a WeakReference so that this listener
 * doesn't keep it alive.
 */
package unnamed;

import android.graphics.PointF;
import android.view.DragEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtalio.Diaro.entries.viewedit.PhotoGridDraggableAdapter;

import java.lang.ref.WeakReference;

public final class PhotoGridDragListener implements View.OnDragListener {
    public final PhotoGridDraggableAdapter adapter;
    public long draggedId;
    public final WeakReference hostView;
    public final PointF lastPoint;
    public DragInfo pendingTarget;

    public PhotoGridDragListener(RecyclerView recyclerView, PhotoGridDraggableAdapter adapter) {
        // lastPoint starts at the sentinel (Float.MIN_VALUE, Float.MIN_VALUE), and draggedId
        // starts at -1, meaning no drag is active.
        PointF pointF = new PointF(Float.MIN_VALUE, Float.MIN_VALUE);
        this.lastPoint = pointF;
        this.draggedId = -1L;
        this.hostView = new WeakReference(recyclerView);
        this.adapter = adapter;
    }

    @Override // android.view.View.OnDragListener
    public final boolean onDrag(View view, DragEvent event) {
        View childView;
        // Events for any other view, or drags whose local state isn't a DragInfo, return false.
        // Returning false on ACTION_DRAG_STARTED makes Android stop sending this drag's events to
        // the view.
        if (view != hostView.get() || !(event.getLocalState() instanceof DragInfo)) {
            return false;
        }

        RecyclerView hostView = (RecyclerView) view;
        DragInfo state = (DragInfo) event.getLocalState();
        long itemId = state.itemId;

        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                // The dragged item's row is rebound so that the adapter can show it in its dragged
                // state.
                draggedId = itemId;
                int position = hostView.findViewHolderForItemId(itemId).getAdapterPosition();
                adapter.notifyItemChanged(position);
                return true;

            case DragEvent.ACTION_DRAG_LOCATION:
                float x = event.getX();
                float y = event.getY();
                int fromPosition = adapter.getPositionForId(itemId);
                childView = hostView.findChildViewUnder(event.getX(), event.getY());
                // toPosition stays -1 when no child lies under the pointer, and in that case no
                // move is considered.
                int toPosition = -1;
                if (childView != null) {
                    toPosition = hostView.getChildViewHolder(childView).getAdapterPosition();
                }

                if (toPosition >= 0 && fromPosition != toPosition) {
                    RecyclerView.ItemAnimator newController = hostView.getItemAnimator();
                    PointF currentPoint = lastPoint;
                    // firstMove is true only while lastPoint still holds the sentinel. Only then
                    // is an AnimationFinishListener given to ItemAnimator.isRunning, which calls
                    // back once running item animations end, or at once if none are running.
                    boolean firstMove = currentPoint.equals(Float.MIN_VALUE, Float.MIN_VALUE);
                    currentPoint.set(x, y);

                    if (firstMove) {
                        newController.isRunning(new AnimationFinishListener(this, itemId, hostView));
                    }
                }

                // These updates run on every location event, whether or not the pointer is over
                // another item, so auto-scroll follows the pointer everywhere.
                pendingTarget = state;
                state.touchPoint.set(x, y);
                adapter.handleDragScroll(hostView, state);
                return true;

            case DragEvent.ACTION_DRAG_ENDED:
                // Drag state is reset first, and the AnimationFinishListener2 work is then
                // deferred until the item animations settle.
                draggedId = -1L;
                pendingTarget = null;

                RecyclerView.ItemAnimator animator = hostView.getItemAnimator();
                animator.isRunning(new AnimationFinishListener2(this, itemId, hostView));
                return true;

            case DragEvent.ACTION_DROP:
                // Android delivers ACTION_DROP before ACTION_DRAG_ENDED, so onDrop runs while
                // draggedId still holds the item id.
                adapter.onDrop();
                return true;

            default:
                // Returning true for the other actions, such as entered and exited, keeps this
                // view subscribed for the rest of the drag.
                return true;
        }
    }
}
