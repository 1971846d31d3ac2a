/*
 * Holds the photo ImageView and the selection overlay for one grid cell.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtalio.Diaro.R;

public final class PhotoViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    public final View selectedView;

    public PhotoViewHolder(View view) {
        super(view);
        this.imageView = view.findViewById(R.id.iv_photo);
        View findViewById = view.findViewById(R.id.v_selected);
        this.selectedView = findViewById;
        // 8 is View.GONE, so each new holder starts with its overlay hidden, and the adapter must
        // show it for selected photos.
        findViewById.setVisibility(8);
    }
}
