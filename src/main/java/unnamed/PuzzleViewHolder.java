/*
 * Recycler row holder that finds the collage view with id puzzle once, when the row is created, so
 * binding can reuse the stored reference.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtalio.Diaro.R;
import com.sandstorm.diary.piceditor.features.collage.SquareCollageView;

public final class PuzzleViewHolder extends RecyclerView.ViewHolder {
    public final SquareCollageView puzzleView;

    public PuzzleViewHolder(View itemView) {
        super(itemView);
        this.puzzleView = itemView.findViewById(R.id.puzzle);
    }
}
