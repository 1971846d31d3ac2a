/*
 * Holds the four child views of one backup list row, looked up by id once when the holder is
 * built. Binding code can then set the icon, name, info text and overflow button without calling
 * findViewById again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtalio.Diaro.R;

public final class BackupItemViewHolder {
    public final ImageView icon;
    public final TextView fileName;
    public final TextView info;
    public final ImageView overflowButton;

    public BackupItemViewHolder(View view) {
        this.icon = view.findViewById(R.id.backup_icon);
        this.fileName = view.findViewById(R.id.backup_name);
        this.info = view.findViewById(R.id.backup_info);
        this.overflowButton = view.findViewById(R.id.overflow);
    }
}
