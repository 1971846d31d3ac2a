/*
 * Callback for a click on one item of an ItemListAdapter, given the clicked view and its position.
 */
package unnamed;

import android.view.View;

public interface OnItemClickListener {
  void onItemClick(ItemListAdapter parent, View view, int position);
}
