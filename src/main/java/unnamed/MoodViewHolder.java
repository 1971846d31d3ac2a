/*
 * Holds the views of one mood list row: the constructor inflates mood_list_item, looks up the root
 * layout, drag handle, title, icon and overflow views once, and keeps the owning adapter.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtalio.Diaro.R;

public final class MoodViewHolder extends BaseViewHolder {
   public final MoodListAdapter adapter;
   public final LinearLayout rootLayout;
   public final ImageView dragHandle;
   public final TextView titleView;
   public final ImageView iconView;
   public final ImageView overflowView;

   public MoodViewHolder(MoodListAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
      // Inflated with attachToRoot false, as list rows must be, because the parent list attaches
      // the row view itself.
      super(inflater.inflate(R.layout.mood_list_item, parent, false));
      this.adapter = adapter;
      this.rootLayout = itemView.findViewById(R.id.ll_root);
      this.dragHandle = itemView.findViewById(R.id.iv_drag);
      this.titleView = itemView.findViewById(R.id.tv_title);
      this.iconView = itemView.findViewById(R.id.iv_icon);
      this.overflowView = itemView.findViewById(R.id.iv_overflow);
   }
}
