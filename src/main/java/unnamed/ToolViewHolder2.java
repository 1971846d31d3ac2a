/*
 * RecyclerView holder for one tool row. It keeps the adapter, looks up the icon and name views
 * once when built, and attaches a click listener built from itself to the whole row.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtalio.Diaro.R;

public final class ToolViewHolder2 extends RecyclerView.ViewHolder {
    public final ToolAdapter adapter;
    public final ImageView icon;
    public final TextView toolName;

    public ToolViewHolder2(ToolAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.icon = view.findViewById(R.id.icon);
        this.toolName = view.findViewById(R.id.tool_name);
        view.setOnClickListener(new ItemClickListener3(this));
    }
}
