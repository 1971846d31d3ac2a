/*
 * RecyclerView adapter over a list of asset paths that shows each one as a thumbnail, with an item
 * count equal to the list size. Binding decodes the asset's bitmap synchronously on the calling
 * thread, then hands it to a Glide request with a BuiltObject using CacheStrategy.DEFAULT, which
 * targets the holder's thumbnail.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valtalio.Diaro.R;

import java.io.InputStream;
import java.util.ArrayList;

public final class StickerAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList stickers;
    public final StickerListener listener;

    public StickerAdapter(Context context, ArrayList list, StickerListener stickerListener) {
        this.context = context;
        this.stickers = list;
        this.listener = stickerListener;
    }

    @Override
    public final int getItemCount() {
        return stickers.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AssetThumbnailHolder holder = (AssetThumbnailHolder) viewHolder;
        Context context = this.context;
        String path = (String) stickers.get(i);
        Bitmap loadedBitmap = null;
        try {
            // A missing asset makes open throw, and the catch sets the bitmap to null;
            // decodeStream also returns null for data it cannot decode, so either way null is
            // passed on to Glide.
            InputStream imageStream = context.getAssets().open(path);
            loadedBitmap = BitmapFactory.decodeStream(imageStream);
            imageStream.close();

        } catch (Exception e) {
            loadedBitmap = null;
        }

        com.bumptech.glide.a.d(context).i(Drawable.class).I(loadedBitmap).a((BuiltObject) new BuiltObject().withCacheStrategy(CacheStrategy.DEFAULT)).H(holder.thumbnail);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(this.context);
        // attachToRoot is false because RecyclerView attaches item views itself; the holder also
        // receives this adapter.
        return new AssetThumbnailHolder(this, layoutInflater.inflate(R.layout.sticker_item, viewGroup, false));
    }
}
