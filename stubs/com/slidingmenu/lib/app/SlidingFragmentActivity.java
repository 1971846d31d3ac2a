/*
 * Stand-in for SlidingMenu's SlidingFragmentActivity (com.slidingmenu.lib.app): an ActionBarSherlock
 * fragment activity whose content view and behind view (side menu) both live in one SlidingMenu,
 * which is the activity's real content view. The action bar stays in place (content sliding only);
 * setSlidingActionBarEnabled only records the wish.
 */
package com.slidingmenu.lib.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.slidingmenu.lib.SlidingMenu;

/**
 * Setters need onCreate to have run first, as it makes the menu; the first view set attaches the
 * menu, and nothing demands the other, whereas the library throws in onPostCreate unless both
 * views were set.
 */
public class SlidingFragmentActivity extends SherlockFragmentActivity {

    private SlidingMenu mSlidingMenu;
    private boolean mSlidingActionBarEnabled = true;
    private boolean mAttached = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSlidingMenu = new SlidingMenu(this);
    }

    public SlidingMenu getSlidingMenu() {
        return mSlidingMenu;
    }

    public void setBehindContentView(int layoutResID) {
        ViewGroup menu = mSlidingMenu.getMenu();
        menu.removeAllViews();
        getLayoutInflater().inflate(layoutResID, menu, true);
        attachSlidingMenu();
    }

    @Override
    public void setContentView(int layoutResID) {
        ViewGroup content = mSlidingMenu.getContent();
        content.removeAllViews();
        getLayoutInflater().inflate(layoutResID, content, true);
        attachSlidingMenu();
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        ViewGroup content = mSlidingMenu.getContent();
        content.removeAllViews();
        content.addView(view, params);
        attachSlidingMenu();
    }

    private void attachSlidingMenu() {
        if (!mAttached) {
            mAttached = true;
            super.setContentView(mSlidingMenu, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setSlidingActionBarEnabled(boolean enabled) {
        mSlidingActionBarEnabled = enabled;
    }

    public void toggle() {
        mSlidingMenu.toggle();
    }
}
