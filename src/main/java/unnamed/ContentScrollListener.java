/*
 * Lets a list in ContentFragment start pull-to-refresh only while its first item is the first one
 * visible.
 */
package unnamed;

import android.widget.AbsListView;

import com.valtalio.Diaro.main.ContentFragment;

public final class ContentScrollListener implements AbsListView.OnScrollListener {
    public final ContentFragment fragment;

    public ContentScrollListener(ContentFragment contentFragment) {
        this.fragment = contentFragment;
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Any scroll that moves item 0 out of first place disables refresh until the list returns
        // to the top.
        this.fragment.swipeRefreshLayout.setEnabled(firstVisibleItem == 0);
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }
}
