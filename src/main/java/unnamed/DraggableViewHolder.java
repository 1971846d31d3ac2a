/*
 * Looks up the four views of a mood row once, when the holder is built. Binding a row then only
 * sets their contents and never searches the row's view tree again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtalio.Diaro.R;

/** A row of MoodSelectAdapter, which its drag handle moves. */
public final class DraggableViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView title;
    public final TextView entriesCount;
    public final View dragHandle;

    public DraggableViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.mood_icon);
        title = itemView.findViewById(R.id.mood_title);
        entriesCount = itemView.findViewById(R.id.mood_entries_count);
        // MoodSelectAdapter puts a touch listener on this view to start dragging the row.
        dragHandle = itemView.findViewById(R.id.mood_drag_handle);
    }
}
