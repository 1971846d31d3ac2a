/*
 * Shows each album of a PickImageActivity as a list row with its name, path and cover thumbnail,
 * and tapping a row is handled by an AlbumClickListener for its position. The constructor measures
 * the screen once and fixes the row height and icon sizes. getView applies those sizes only when
 * it inflates a new row and keeps the looked-up views in an AlbumViewHolder tag. On every call it
 * rebinds the text, cover and click listener for the given position.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtalio.Diaro.R;
import com.sandstorm.diary.piceditor.features.collage.photopicker.activity.PickImageActivity;

import java.io.File;
import java.util.ArrayList;

public final class AlbumListAdapter extends ArrayAdapter
{
    public final ArrayList<ImageItem> albums;
    public final PickImageActivity hostActivity;
    public PickImageActivity activity;

    /**
     * Edge of the small icon at the row's end, a quarter of thumbnailSize in whole pixels.
     */
    public int imageSize;
    public int thumbnailSize;

    public AlbumListAdapter(PickImageActivity context, ArrayList<ImageItem> albums) {
        super(context, R.layout.piclist_row_album, albums);
        this.thumbnailSize = 0;
        this.imageSize = 0;
        this.hostActivity = context;
        this.albums = albums;

        DisplayMetrics metrics = new DisplayMetrics();
        context.getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Integer division truncates at each step, e.g. a 1000 px wide screen gives 166 for the
        // row and 41 for the small icon, and a 1080 px screen gives 180 and 45.
        thumbnailSize = (int) (metrics.widthPixels / 6);
        imageSize = (int) thumbnailSize / 4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlbumViewHolder holder;
        // Sizes are set only on inflation because a reused row already carries them from when it
        // was built.
        if (convertView == null) {
            convertView = hostActivity.getLayoutInflater().inflate(R.layout.piclist_row_album, parent, false);
            holder = new AlbumViewHolder();

            holder.nameView = (TextView) convertView.findViewById(R.id.name_album);
            holder.pathView = (TextView) convertView.findViewById(R.id.path_album);
            holder.iconView = (ImageView) convertView.findViewById(R.id.icon_album);
            holder.nextIconView = (ImageView) convertView.findViewById(R.id.iconNext);
            ((RelativeLayout) convertView.findViewById(R.id.layoutRoot)).getLayoutParams().height = thumbnailSize;
            holder.iconView.getLayoutParams().width = thumbnailSize;
            holder.iconView.getLayoutParams().height = thumbnailSize;
            holder.nextIconView.getLayoutParams().width = imageSize;
            holder.nextIconView.getLayoutParams().height = imageSize;
            convertView.setTag(holder);
        } else {
            holder = (AlbumViewHolder) convertView.getTag();
        }
        // Each bind sets name, path and cover again because a reused row still shows its previous
        // album; the cover comes from a Glide request chain built from coverPath and the default
        // album drawable, ending at iconView.
        ImageItem item = (ImageItem) albums.get(position);
        holder.nameView.setText(item.name);
        holder.pathView.setText(item.path);
        ((ImageRequestBuilder) com.bumptech.glide.a.b(hostActivity).b(hostActivity).m(new File(item.coverPath)).l(R.drawable.piclist_icon_default)).H(holder.iconView);
        // A new listener per bind carries this position; keeping the one made at inflation would
        // act on the position the recycled row first showed.
        convertView.setOnClickListener(new AlbumClickListener(this, position));
        return convertView;
    }
}
