/*
 * Lets the user reorder moods by dragging up or down and saves the new order once the drag ends.
 * onMove reorders the adapter's mood list and reports the move to the adapter each time rows are
 * crossed; clearView, called when the drag is released, writes each mood's list index to the
 * database as its weight. Long-press dragging and swiping are off, so a drag starts only through
 * ItemTouchHelper.startDrag.
 */
package unnamed;

import android.content.ContentValues;
import android.util.Log;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.valtalio.Diaro.MyApp;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MoodDragCallback extends ItemTouchHelper.Callback {
    public final ItemMoveListener adapter;

    public MoodDragCallback(ItemMoveListener adapter) {
        super();
        // A null adapter, like a null argument in the other methods, throws NullPointerException
        // through throw null.
        if (adapter == null) {
            throw null;
        }
        this.adapter = adapter;
    }

    @Override
    public final void clearView(RecyclerView recycler, RecyclerView.ViewHolder holder) {
        if (recycler == null || holder == null) {
            throw null;
        }
        super.clearView(recycler, holder);
        // Weights are saved only for DraggableViewHolder rows and only when the adapter has a mood
        // select listener; the listener itself is not called here.
        if (holder instanceof DraggableViewHolder) {
            MoodSelectAdapter adapter = (MoodSelectAdapter) this.adapter;
            if (adapter == null) {
                throw null;
            }
            MoodSelectListener listener = adapter.moodSelectListener;
            if (listener != null) {
                int i = 0;
                List moods = adapter.moods;
                for (Object obj : moods) {
                    int next = i + 1;
                    if (i < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    DbManager database = MyApp.instance.databaseManager;
                    // Each mood's weight becomes its index, so after reordering to [B, A, C] the
                    // rows get B=0, A=1, C=2; a null entry passes a null uid to updateRow.
                    MoodInfo moodAtIndex = (MoodInfo) adapter.moods.get(i);
                    String uid;
                    if (moodAtIndex != null) {
                        uid = moodAtIndex.uid;
                    } else {
                        uid = null;
                    }
                    if (database == null) {
                        throw null;
                    }
                    ContentValues values = new ContentValues();
                    if (i != -1) {
                        values.put("weight", i);
                    }
                    database.updateRow("diaro_moods", uid, values);
                    i = next;
                }

                adapter.notifyDataSetChanged();
                Log.e("on dragged", "finished");
            }
        }
    }

    @Override
    public final int getMovementFlags(RecyclerView recycler, RecyclerView.ViewHolder holder) {
        if (recycler == null || holder == null) {
            throw null;
        }
        // Drag flags 3 are UP | DOWN, and swipe flags 0 disable swiping.
        return ItemTouchHelper.Callback.makeMovementFlags(3, 0);
    }

    @Override
    public final boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public final boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public final boolean onMove(RecyclerView recycler, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder holder2) {
        if (recycler == null || holder == null || holder2 == null) {
            throw null;
        }
        int fromPos = holder.getAdapterPosition();
        int toPos = holder2.getAdapterPosition();
        MoodSelectAdapter adapter = (MoodSelectAdapter) this.adapter;
        List moodls = adapter.moods;

        int i;
        // Moves the dragged item by swapping neighbours one step at a time: moving from 0 to 2 in
        // [A, B, C] gives [B, A, C] and then [B, C, A].
        if (fromPos < toPos) {
            i = fromPos;

            while (i < toPos) {
                moodls.set(i, moodls.set(i + 1, moodls.get(i)));
                i = i + 1;
            }
        } else {
            // Moving upward swaps from fromPos down to toPos + 1: from 2 to 0 in [A, B, C] gives
            // [A, C, B] and then [C, A, B]; equal positions change nothing.
            int lowest = toPos + 1;
            if (lowest <= fromPos) {
                i = fromPos;
                while (true) {
                    moodls.set(i, moodls.set(i - 1, moodls.get(i)));
                    if (i == lowest) {
                        break;
                    }
                    --i;
                }
            }
        }

        // Returning true tells ItemTouchHelper the item now sits at the target position.
        adapter.notifyItemMoved(fromPos, toPos);
        return true;
    }

    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder holder, int actionState) {
        if (actionState == 2 && (holder instanceof DraggableViewHolder)) {
            this.adapter.getClass();
        }

        super.onSelectedChanged(holder, actionState);
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder holder, int direction) {
        if (holder == null) {
            throw null;
        }
    }
}
