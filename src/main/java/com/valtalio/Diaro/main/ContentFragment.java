package com.valtalio.Diaro.main;

import android.widget.ListView;

import java.util.ArrayList;

/**
 * The newer entry list, not in the tree: only the fields LoadEntryUidsTask sets.
 */
public final class ContentFragment {
    public boolean multiSelectMode;
    public ArrayList<String> selectedUids;
    public ListView listView;
}
