/*
 * Caches the cover image, name and count views of one directory list row, so the adapter can fill
 * them without repeated lookups. The row view must contain all three ids.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtalio.Diaro.R;

public final class DirectoryViewHolder {
    public final DirectoryListAdapter adapter;
    public final ImageView coverImage;
    public final TextView countView;
    public final TextView nameView;

    public DirectoryViewHolder(DirectoryListAdapter adapter, View view) {
        this.adapter = adapter;
        this.coverImage = view.findViewById(R.id.iv_dir_cover);
        this.nameView = view.findViewById(R.id.tv_dir_name);
        this.countView = view.findViewById(R.id.tv_dir_count);
    }
}
