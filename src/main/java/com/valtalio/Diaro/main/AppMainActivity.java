package com.valtalio.Diaro.main;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.ActivityHost;
import unnamed.EntryUidsListener;

/**
 * The newer main screen, not in the tree: only the members that LoadEntryUidsTask and the joined
 * listeners (CallbackDispatcher, ImagePickerHandler, ViewClickListener) name; nothing in the tree
 * starts it.
 */
public class AppMainActivity extends AppCompatActivity implements EntryUidsListener, ActivityHost {
    public ContentFragment contentFragment;
    public View toolbar;

    public void refreshEntryList() {
        if (contentFragment != null) {
            contentFragment.updateContent();
        }
    }

    public void finishActionMode() {
    }
}
