/*
 * Shows the release-notes screen: onCreate inflates the change-log layout, titles the action bar
 * and lets ChangeLog fill in the notes, while the home button closes the screen unless
 * ActivityUtils reports an action in progress.
 */
package com.valtalio.Diaro.settings;

import android.os.Bundle;
import android.view.MenuItem;

import com.valtalio.Diaro.R;
import com.valtalio.Diaro.ChangeLog;
import com.valtalio.Diaro.base.BaseActivity;
import com.valtalio.Diaro.utils.Logger;

public class ChangeLogActivity extends BaseActivity {

    public ChangeLogActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(inflateView(R.layout.change_log));
        ActivityUtils.init();

        ActivityUtils.setActionBarTitle(getSupportActionBar(), getResources().getString(R.string.settings_release_note));

        // Must follow setContentView; ChangeLog fills the notes into the layout set above.
        new ChangeLog(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Logger.log("item: " + item);
        // While an action is in progress, every menu click is swallowed; returning true marks it
        // handled, so the superclass never sees it.
        if (ActivityUtils.actionInProgress) {
            // Do nothing.
            return true;
        }
        // Handle item selection
        switch (item.getItemId()) {
            // The action bar's home arrow finishes this activity.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
