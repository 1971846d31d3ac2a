/*
 * Row holder for the text editor's shadow list. Clicking a row applies that shadow preset to the
 * editor's text view and marks the row selected. The preset comes from
 * StickerStyle.defaultStyles() by adapter position, and its four values go to setShadowLayer. The
 * fragment's style records both the preset and the position, then the whole list is redrawn.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valtalio.Diaro.R;
import com.sandstorm.diary.piceditor.features.addtext.TextEditorDialogFragment;

public final class FontItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ShadowAdapter adapter;
    public final TextView label;
    public final ConstraintLayout wrapper;

    public FontItemViewHolder(ShadowAdapter shadowAdapter, View view) {
        super(view);
        this.adapter = shadowAdapter;
        this.label = view.findViewById(R.id.font_item);
        this.wrapper = view.findViewById(R.id.wrapper_font_item);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        ShadowAdapter adapter = this.adapter;
        TextEditorDialogFragment fragment = adapter.fragment;
        if (fragment != null) {
            int adapterPosition = getAdapterPosition();
            // The same position indexes the adapter and defaultStyles(), so the two lists must
            // stay in the same order and length.
            QuadInts shadow = (QuadInts) StickerStyle.defaultStyles().get(adapterPosition);
            fragment.textView.setShadowLayer(shadow.first, shadow.second, shadow.third, shadow.fourth);
            fragment.textView.invalidate();
            StickerStyle style = fragment.style;
            style.shadow = shadow;
            // The row index is stored in the style's width field.
            style.width = adapterPosition;
        }
        // Set even when there is no fragment, so the highlight moves whether or not a preview was
        // updated.
        adapter.selectedIndex = getAdapterPosition();
        adapter.notifyDataSetChanged();
    }
}
