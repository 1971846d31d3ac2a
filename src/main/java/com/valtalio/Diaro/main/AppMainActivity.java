package com.valtalio.Diaro.main;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.ActivityHost;

/**
 * The newer generation's main screen is not in the tree. This holds only the members that the
 * joined listeners (CallbackDispatcher, ImagePickerHandler, ViewClickListener) name for it;
 * nothing in the tree starts it.
 */
public class AppMainActivity extends AppCompatActivity implements ActivityHost {
    public ContentFragment contentFragment;

    public void refreshEntryList() {
        if (contentFragment != null) {
            contentFragment.updateContent();
        }
    }

    public void finishActionMode() {
    }
}
