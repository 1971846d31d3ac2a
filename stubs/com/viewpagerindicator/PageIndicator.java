/*
 * Stand-in for ViewPagerIndicator (com.viewpagerindicator): an indicator that follows a ViewPager.
 */
package com.viewpagerindicator;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {

    /** Binds the indicator to the pager (it becomes the pager's page change listener). */
    void setViewPager(ViewPager view);

    /** Redraws after the pager's adapter changed. */
    void notifyDataSetChanged();
}
