/*
 * Long-pressing an item in the content list enters multi-select mode if needed and toggles that
 * entry's selection.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.valtalio.Diaro.main.ContentFragment;

public final class ContentItemLongClickListener implements AdapterView.OnItemLongClickListener {
    public final ContentFragment fragment;

    public ContentItemLongClickListener(ContentFragment contentFragment) {
        this.fragment = contentFragment;
    }

    @Override
    public final boolean onItemLongClick(AdapterView adapterView, View view, int i, long j) {
        ContentFragment contentFragment = this.fragment;
        if (!contentFragment.isMultiSelectMode) {
            contentFragment.startMultiSelectMode();
        }
        // The list position counts section rows, so it is mapped to an adapter position before the
        // uid lookup. An empty or null uid toggles nothing, but multi-select mode stays on.
        String uid = contentFragment.entriesAdapter.getItemUid(contentFragment.sectionedAdapter.sectionedPositionToPosition(i));
        if (!TextUtils.isEmpty(uid)) {
            contentFragment.toggleSelection(uid);
        }
        // Returning true consumes the press, so no normal item click follows.
        return true;
    }
}
