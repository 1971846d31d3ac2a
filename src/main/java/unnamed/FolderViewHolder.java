/*
 * Holds the four child views of a folder list row, looked up once by id.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtalio.Diaro.R;

public final class FolderViewHolder {
    public final View colorView;
    public final ImageView overflowView;
    public final TextView countView;
    public final TextView titleView;

    /**
     * Any id missing from the row layout leaves that field null, since findViewById returns null
     * for it.
     */
    public FolderViewHolder(View view) {
        this.colorView = view.findViewById(R.id.color);
        this.titleView = view.findViewById(R.id.folder_title);
        this.countView = view.findViewById(R.id.folder_count);
        this.overflowView = view.findViewById(R.id.overflow);
    }
}
