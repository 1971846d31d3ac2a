package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Makes section headers fill a whole grid row while ordinary items take one column.
 */
public final class FullSpanHeaderLookup extends GridLayoutManager.SpanSizeLookup {
    public final SectionedAdapter adapter;
    public final GridLayoutManager manager;

    public FullSpanHeaderLookup(SectionedAdapter adapter, GridLayoutManager manager) {
        super();
        this.manager = manager;
        this.adapter = adapter;
    }

    @Override
    public final int getSpanSize(int position) {
        // A position is a header when the adapter holds a header entry for it; with span count 3 a
        // header spans 3 and items sit three to a row.
        if (this.adapter.headers.get(position) != null) {
            return this.manager.getSpanCount();
        }
        return 1;
    }
}
