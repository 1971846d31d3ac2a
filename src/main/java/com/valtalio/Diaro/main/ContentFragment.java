package com.valtalio.Diaro.main;

import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * The newer entry list, not in the tree: only the members that LoadEntryUidsTask and the joined
 * listeners (CallbackDispatcher, ViewClickListener) name; nothing in the tree starts it.
 */
public class ContentFragment extends Fragment {
    public boolean multiSelectMode;
    public ArrayList<String> selectedUids;
    public ListView listView;
    public Object actionModeHost;

    public void updateContent() {
    }
}
