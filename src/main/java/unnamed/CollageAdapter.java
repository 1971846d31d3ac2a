/*
 * Backs a RecyclerView list of collage layout previews. Each row inflates item_collage and takes
 * one PuzzleLayoutController from layouts. Its puzzle view is set up as a non-interactive
 * thumbnail and filled with the shared bitmaps. The row at selectedIndex gets a pink background
 * and other rows get none, and each row's clicks go to a CollageItemClickListener built from the
 * adapter, the layout and the position.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valtalio.Diaro.R;
import com.sandstorm.diary.piceditor.activities.CollageActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class CollageAdapter extends RecyclerView.Adapter {
    public CollageActivity activity;
    /**
     * Images placed into every preview; when null, previews are drawn with no pieces.
     */
    public ArrayList bitmaps;
    /**
     * One layout per row; when null, getItemCount reports zero and the list is empty.
     */
    public ArrayList layouts;
    /**
     * Position drawn with the highlight color; each bind compares it with the position being
     * bound.
     */
    public int selectedIndex;


    @Override
    public final int getItemCount() {
        ArrayList list = this.layouts;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PuzzleViewHolder puzzleViewHolder = (PuzzleViewHolder) viewHolder;
        PuzzleLayoutController layout = (PuzzleLayoutController) layouts.get(i);
        puzzleViewHolder.puzzleView.setNeedDrawLine(true);
        puzzleViewHolder.puzzleView.setNeedDrawOuterLine(true);
        // Previews are display-only, so taps reach the row's click listener set below.
        puzzleViewHolder.puzzleView.setTouchEnable(false);
        puzzleViewHolder.puzzleView.setLineSize(6);
        puzzleViewHolder.puzzleView.setPuzzleLayout(layout);

        if (selectedIndex == i) {
            puzzleViewHolder.puzzleView.setBackgroundColor(Color.parseColor("#FF4081"));
        } else {
            puzzleViewHolder.puzzleView.setBackgroundColor(0);
        }


        puzzleViewHolder.itemView.setOnClickListener(new CollageItemClickListener(this, layout, i));
        ArrayList bitmaps = this.bitmaps;
        if (bitmaps != null) {

            // Repeats the bitmaps when the layout has more pieces than there are images
            if (layout.getPieceCount() > bitmaps.size()) {
                for (int i2 = 0; i2 < layout.getPieceCount(); i2++) {
                    // The index wraps with modulo: with 2 bitmaps and a 5-piece layout, the pieces
                    // get bitmaps 0, 1, 0, 1, 0.
                    int size2 = i2 % bitmaps.size();
                    puzzleViewHolder.puzzleView.addPiece((Bitmap) this.bitmaps.get(size2));
                }
                return;
            }
            // When there are at least as many bitmaps as pieces, every bitmap is added in list
            // order.
            Iterator it = bitmaps.iterator();
            while (it.hasNext()) {
                puzzleViewHolder.puzzleView.addPiece((Bitmap) it.next());
            }
            puzzleViewHolder.puzzleView.postInvalidate();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PuzzleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_collage, viewGroup, false));
    }
}
