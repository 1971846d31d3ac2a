/*
 * Lists font names in a RecyclerView, drawing each name in its own font and giving the row at
 * selectedIndex a different border from the rest. context, inflater and items are read without
 * null checks, so they must be set before the adapter is used.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valtalio.Diaro.R;
import com.sandstorm.diary.piceditor.features.addtext.TextEditorDialogFragment;

import java.util.ArrayList;

public final class FontAdapter extends RecyclerView.Adapter {
    public Context context;
    public TextEditorDialogFragment fragment;
    public ArrayList items;

    public LayoutInflater inflater;
    public int selectedIndex;

    /**
     * Returning the position as the view type gives every row its own type, so a holder is only
     * reused for the same position.
     */
    @Override
    public final int getItemViewType(int position) {
        return position;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FontViewHolder(this, this.inflater.inflate(R.layout.font_adapter, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FontViewHolder fontViewHolder = (FontViewHolder) holder;

        Context context2 = this.context;

        FontUtils.applyFont(context2, fontViewHolder.fontText, (String) this.items.get(position));

        // The border depends on selectedIndex at bind time, so after it changes the affected rows
        // must be rebound for the border to move.
        fontViewHolder.fontContainer.setBackground(ContextCompat.getDrawable(context2, this.selectedIndex != position ? R.drawable.border_black_view : R.drawable.border_view));
    }
}
