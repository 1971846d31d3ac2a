/*
 * Base activity that builds a DiaroState in onCreate and forwards each lifecycle callback shown
 * here, plus activity results, to it after the superclass call. Subclasses choose the window style
 * through dialog. A dialog gets no title bar. Otherwise the window gets a progress bar, the
 * forced-overflow theme and a runner that DiaroState can use to update that bar.
 */
package com.valtalio.Diaro.ActivityTypes;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.actionbarsherlock.app.SherlockActivity;
import com.valtalio.Diaro.DiaroState;
import com.valtalio.Diaro.R;

public class Type_SherlockActivity extends SherlockActivity {

    // used with dialog activities without actionbar
    protected boolean dialog = false;
    /**
     * Passed to DiaroState and, like dialog, read only in onCreate, so a subclass must set it
     * earlier, in its constructor or an initializer block.
     */
    protected boolean needDropbox = false;

    public DiaroState diaroState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features and the theme have to be set before super.onCreate prepares the content,
        // so this choice comes first.
        if (dialog) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } else {
            requestWindowFeature(Window.FEATURE_PROGRESS);

            // force overflow menu
            setTheme(R.style.Theme_Sherlock_ForceOverflow);
        }

        // create activity
        super.onCreate(savedInstanceState);

        // init diaroState
        diaroState = new DiaroState(this, savedInstanceState, dialog, needDropbox);

        // If not a dialog then show progress bar on the top.
        if (!dialog) {
            diaroState.mProgressRunner = new Runnable() {
                public void run() {
                    // Maps a 0–100 progress onto the 0–10000 Window progress scale, e.g. 45
                    // becomes 4500.
                    setSupportProgress(diaroState.mProgress * 100);
                }
            };
            diaroState.addActionBarSherlock(getSupportActionBar());
            // Starts the bar at its end value, so no partial progress shows until the runner sets
            // a lower one.
            setSupportProgress(Window.PROGRESS_END);
        }

    }

    /*
     * Put here common code for any of Diaro's activity types.
     */

    @Override
    protected void onPause() {
        super.onPause();
        diaroState.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        diaroState.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        diaroState.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        diaroState.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        diaroState.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        super.onStart();
        diaroState.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        diaroState.onResume();
    }

}
