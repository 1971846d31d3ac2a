/*
 * Main-screen base activity with a side menu. On phones the menu slides in behind the content; on
 * tablets it sits in a fixed panel and sliding is switched off. onCreate builds a DiaroState with
 * the Dropbox flag on and installs a progress runner that drives the action-bar bar, the side-menu
 * sync bar, the spinning refresh icon and the sync status text. It then builds the menu and the
 * main content. Lifecycle callbacks and activity results go to DiaroState after the superclass
 * call, and onStart also stretches the side-menu lists and shows banners.
 */
package com.valtalio.Diaro.ActivityTypes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valtalio.Diaro.DiaroSideMenu;
import com.valtalio.Diaro.DiaroState;
import com.valtalio.Diaro.Other.Static;
import com.valtalio.Diaro.R;
import com.slidingmenu.lib.SlidingMenu;
import com.slidingmenu.lib.app.SlidingFragmentActivity;

public class Type_SlidingFragmentActivity extends SlidingFragmentActivity {

    public DiaroState diaroState;

    public DiaroSideMenu sideMenu;
    protected ViewGroup main;

    protected LinearLayout sideMenuLayout;
    public ImageView refreshIcon;
    /**
     * Set on the first menu open, so the side menu is scrolled to the top only once per activity
     * instance.
     */
    private boolean scrollWasSetToTop = false;
    public boolean syncInProgress = false;

    /**
     * Spin applied to refreshIcon during a sync. It is loaded near the end of onCreate, so the
     * runner must not fire before then.
     */
    private Animation rotation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_PROGRESS);

        // force overflow menu
        setTheme(R.style.Theme_Sherlock_ForceOverflow);

        // create activity
        super.onCreate(savedInstanceState);

        // init diaroState
        diaroState = new DiaroState(this, savedInstanceState, false, true);

        // show progress on the top
        diaroState.mProgressRunner = new Runnable() {
            public void run() {

                Static.logError("Type_SlidingFragmentActivity mProgressRunner() mProgress: " + diaroState.mProgress);

                sideMenu.sideMenuSyncProgressBar.setProgress(diaroState.mProgress);

                setSupportProgress(diaroState.mProgress * 100);

                // At 100 the sync is over. The runner fades the side-menu bar, refreshes the sync
                // status and returns before the text, flag and menu updates below.
                if (diaroState.mProgress == 100) {
                    // create fadeout animation
                    Animation fadeOutAnim = AnimationUtils.loadAnimation(Type_SlidingFragmentActivity.this, R.anim.fade_out);
                    fadeOutAnim.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                            Static.logError("Type_SlidingFragmentActivity mProgressRunner() onAnimationEnd");

                            // Checked again because a new sync may have lowered mProgress while
                            // the fade ran; in that case the spin and the bar are left as they
                            // are.
                            if (diaroState.mProgress == 100) {
                                refreshIcon.clearAnimation();

                                sideMenu.sideMenuSyncProgressBar.clearAnimation();
                                // Resets the bar to zero so the next sync starts from empty.
                                sideMenu.sideMenuSyncProgressBar.setProgress(0);
                            }
                        }
                    });

                    // Holds the bar in its faded state after the animation instead of snapping
                    // back to full opacity.
                    fadeOutAnim.setFillAfter(true);

                    sideMenu.sideMenuSyncProgressBar.startAnimation(fadeOutAnim);

                    // The sync has ended: the side menu shows the last sync (or cancelled) and the
                    // options menu offers "Sync now", as updateSyncStatus() sets them.
                    sideMenu.updateSyncStatus();
                    return;
                } else {

                    // Starts the spin only when none is running, so repeated progress updates do
                    // not restart it from the beginning.
                    if (!rotation.hasStarted() || rotation.hasEnded()) {

                        Static.logError("Type_SlidingFragmentActivity mProgressRunner() startAnimation");

                        refreshIcon.startAnimation(rotation);
                    }
                }

                // Shows the message followed by the percentage, e.g. a message and then (45%).
                sideMenu.syncSecondLine.setText(diaroState.mProgressMessage + " (" + diaroState.mProgress + "%)");

                syncInProgress = true;
                // Asks for the options menu to be rebuilt now that syncInProgress is true.
                supportInvalidateOptionsMenu();
            }
        };

        diaroState.addActionBarSherlock(getSupportActionBar());

        // Must come before the lookups below, because it sets the content view that holds MAIN and
        // assigns sideMenuLayout.
        addSlidingMenu(); // Add behind view

        // On tablets the home and up affordances in the action bar are turned off.
        if (diaroState.isTabletDevice(this)) {
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        main = (ViewGroup) findViewById(R.id.MAIN);
        // Inflates the start layout into MAIN, which exists only after setContentView in
        // addSlidingMenu.
        getLayoutInflater().inflate(R.layout.main_start, main);

        // set background
        diaroState.setMainBackground(main);

        // Get refresh icon item in side menu
        refreshIcon = sideMenuLayout.findViewById(R.id.REFRESH);

        // create refresh animation, used in sync progress
        rotation = AnimationUtils.loadAnimation(this, R.anim.rotate360_anim);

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

        // Runs on every start, after DiaroState has handled onStart.
        sideMenu.strechListViews();
        diaroState.showBanners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        diaroState.onResume();
    }

    /**
     * Sets the behind view, the slider's look and width and the main content view, then takes
     * sideMenuLayout from the tablet panel or the behind view. Later code in onCreate reads
     * sideMenuLayout, so this must run first.
     */
    private void addSlidingMenu() {
        setBehindContentView(R.layout.main_sidemenu);

        setSlidingActionBarEnabled(true);

        getSlidingMenu().setShadowWidthRes(R.dimen.slidingmenu_shadow_width);
        getSlidingMenu().setShadowDrawable(R.drawable.shadow);
        // A scale of 0 keeps the behind menu still while the content slides over it.
        getSlidingMenu().setBehindScrollScale(0.0f);
        getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);

        // One width serves as the behind width and, doubled, as the minimum width; if getPixels
        // returns 300, the minimum is 600.
        int sideMenuWidth = Static.getPixels(250, this);

        getSlidingMenu().setBehindWidth(sideMenuWidth);
        getSlidingMenu().setMinimumWidth(sideMenuWidth * 2);

        setContentView(R.layout.main_layout);

        // If device is TABLET layout then use fixed sidemenu.
        // Otherwise use part of parent layout as behind-menu in sliding-menu.
        LinearLayout tabletSideMenu = (LinearLayout) findViewById(R.id.TABLET_SIDEMENU);
        // On tablets a second copy of the side menu layout is inflated into TABLET_SIDEMENU and
        // that copy is the one used. The behind view stays, but it cannot be slid open.
        if (diaroState.isTabletDevice(this)) {
            Static.logError("Device: TABLET");
            getSlidingMenu().setSlidingEnabled(false);

            // show side menu
            tabletSideMenu.setVisibility(View.VISIBLE);
            // add side menu to that linear layout
            getLayoutInflater().inflate(R.layout.main_sidemenu, tabletSideMenu);

            sideMenuLayout = tabletSideMenu.findViewById(R.id.SIDEMENU);
        } else {
            Static.logError("Device: PHONE");
            getSlidingMenu().setSlidingEnabled(true);

            // On phones sideMenuLayout is found inside the behind view set above.
            sideMenuLayout = getSlidingMenu().findViewById(R.id.SIDEMENU);
        }

        getSlidingMenu().setOnOpenListener(new SlidingMenu.OnOpenListener() {
            public void onOpen() {
                if (!scrollWasSetToTop) {
                    sideMenu.scrollView.scrollTo(0, 0);
                    scrollWasSetToTop = true;
                }
            }
        });

    }
}
