/*
 * Settings-screen base activity that always uses the progress window and forced-overflow theme,
 * creates a non-dialog DiaroState, and titles the action bar with the settings header. Each
 * lifecycle callback shown, and activity results, go to DiaroState right after the superclass
 * call.
 */
package com.valtalio.Diaro.ActivityTypes;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.valtalio.Diaro.DiaroState;
import com.valtalio.Diaro.R;

public class Type_SherlockPreferenceActivity extends SherlockPreferenceActivity {

    /**
     * Used only when DiaroState is built in onCreate, so a subclass must set it in its constructor
     * or an initializer.
     */
    protected boolean needDropbox = false;

    public DiaroState diaroState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate, together with the theme, so both apply before any
        // content exists.
        requestWindowFeature(Window.FEATURE_PROGRESS);

        // force overflow menu
        setTheme(R.style.Theme_Sherlock_ForceOverflow);

        // create activity
        super.onCreate(savedInstanceState);

        // init diaroState
        diaroState = new DiaroState(this, savedInstanceState, false, needDropbox);

        // show progress on the top
        diaroState.mProgressRunner = new Runnable() {
            public void run() {
                // Maps a 0–100 progress onto the 0–10000 Window scale, e.g. 30 becomes 3000.
                setSupportProgress(diaroState.mProgress * 100);
            }
        };
        diaroState.addActionBarSherlock(getSupportActionBar());

        // set title
        diaroState.setActionBarTitle(getSupportActionBar(), R.string.settings_header);

        // Starts the bar at its end value, so no partial progress is shown until the runner sets a
        // lower one.
        setSupportProgress(Window.PROGRESS_END);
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
