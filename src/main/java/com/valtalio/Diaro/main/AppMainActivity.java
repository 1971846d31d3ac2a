package com.valtalio.Diaro.main;

import android.view.View;

import unnamed.EntryUidsListener;

/**
 * The newer main screen, not in the tree: only the fields LoadEntryUidsTask reads.
 */
public class AppMainActivity implements EntryUidsListener {
    public ContentFragment contentFragment;
    public View toolbar;
}
