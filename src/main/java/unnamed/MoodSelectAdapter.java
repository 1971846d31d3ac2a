/*
 * Binds each MoodInfo of moods to a DraggableViewHolder. It sends taps to moodSelectListener,
 * which hands the mood on and closes the dialog. It starts drags through the ItemTouchHelper of
 * the dialog held in dialogHolder. Both listeners may be null: a tap then does nothing and no drag
 * starts.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sandstorm.moods.DefaultMoodAssets;
import com.valtalio.Diaro.R;
import com.valtalio.Diaro.moods.MoodSelectDialog;

import java.util.ArrayList;

/**
 * The moods of MoodSelectDialog: icon in the mood's colour, title (bold for the current mood) and
 * entry count. A tap chooses the mood; a touch on the handle starts dragging the row.
 */
public final class MoodSelectAdapter extends RecyclerView.Adapter<DraggableViewHolder> implements ItemMoveListener {
    /**
     * The list order is the display order; a position passed to onBindViewHolder indexes into it.
     */
    public final ArrayList<MoodInfo> moods = new ArrayList<MoodInfo>();
    public String selectedMoodUid;
    public ObjectHolder<MoodSelectDialog> dialogHolder;
    public MoodSelectListener moodSelectListener;

    @Override
    public DraggableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DraggableViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mood_select, parent, false));
    }

    @Override
    public void onBindViewHolder(final DraggableViewHolder holder, int position) {
        final MoodInfo mood = moods.get(position);
        holder.title.setText(mood.title);
        // A null selectedMoodUid never equals a uid, so no row is bold. Both styles are set on
        // each bind, so a recycled row never stays bold.
        holder.title.setTypeface(null, mood.uid.equals(selectedMoodUid) ? Typeface.BOLD : Typeface.NORMAL);
        holder.entriesCount.setText(String.valueOf(mood.entriesCount));
        // Finds the icon resource by matching the stored icon name against the default mood
        // assets. The loop does not stop at a match, so the last match wins.
        for (DefaultMoodAssets asset : DefaultMoodAssets.values()) {
            if (asset.iconName.equals(mood.icon)) {
                holder.icon.setImageResource(asset.iconRes);
            }
        }
        // The stored colour must be a string Color.parseColor accepts, such as "#FF8800" or
        // "#80FF8800"; any other string throws IllegalArgumentException.
        holder.icon.setColorFilter(Color.parseColor(mood.color));
        holder.itemView.setOnClickListener(v -> {
            if (moodSelectListener != null) {
                moodSelectListener.onMoodClicked(mood);
            }
        });
        holder.dragHandle.setOnTouchListener((v, event) -> {
            // Starts the drag on the first finger contact with the handle, with no long press, as
            // soon as dialogHolder is set.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN && dialogHolder != null) {
                dialogHolder.target.getItemTouchHelper().startDrag(holder);
            }
            // Returning false leaves the touch unconsumed, so the view's other touch handling
            // still gets it.
            return false;
        });
    }

    @Override
    public int getItemCount() {
        return moods.size();
    }
}
