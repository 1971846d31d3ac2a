package com.valtalio.Diaro.main;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * The newer generation's entry list is not in the tree. This holds only the members that the
 * joined listeners (CallbackDispatcher, ViewClickListener) name for it; nothing in the tree
 * starts it.
 */
public class ContentFragment extends Fragment {
    public ArrayList<String> selectedEntries = new ArrayList<String>();
    public Object actionModeHost;

    public void updateContent() {
    }
}
