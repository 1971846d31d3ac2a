/*
 * Shows one sticker thumbnail in a RecyclerView list. A tap on its row looks up the asset path at
 * the holder's current adapter position, decodes that asset to a bitmap and hands it to the
 * adapter's listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtalio.Diaro.R;

import java.io.InputStream;

public final class AssetThumbnailHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ImageView thumbnail;
    public final StickerAdapter adapter;

    public AssetThumbnailHolder(StickerAdapter stickerAdapter, View view) {
        super(view);
        this.adapter = stickerAdapter;
        this.thumbnail = view.findViewById(R.id.txt_vp_item_list);
        // The whole item view is the click target, not only the thumbnail.
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        StickerAdapter stickerAdapter = this.adapter;
        StickerSelectListener listener = stickerAdapter.listener;
        Context context = stickerAdapter.context;
        String path = (String) stickerAdapter.stickers.get(getAdapterPosition());
        Bitmap bitmap;
        try {
            InputStream inputStreamOpen = context.getAssets().open(path);
            bitmap = BitmapFactory.decodeStream(inputStreamOpen);
            inputStreamOpen.close();
        } catch (Exception e) {
            // Any failure while opening or decoding the asset still reaches the listener, as a
            // null bitmap.
            bitmap = null;
        }
        listener.onStickerSelected(bitmap);
    }
}
