/*
 * RecyclerView holder for one item view; textView is not set by the constructor.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TitleViewHolder extends RecyclerView.ViewHolder {
    public TextView textView;

    public TitleViewHolder(View view) {
        super(view);
    }
}
