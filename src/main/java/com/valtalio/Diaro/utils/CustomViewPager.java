/*
 * A pager whose swiping can be switched off at runtime through a public flag, which both touch
 * hooks check before handing events to the pager.
 */
package com.valtalio.Diaro.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {
    public boolean swipingEnabled = true;

    public CustomViewPager(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // The check comes first, so while swiping is disabled the pager never sees the event and
        // no drag can start.
        return this.swipingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        return this.swipingEnabled && super.onTouchEvent(ev);
    }

    public void setSwipingEnabled(boolean swipingEnabled) {
        this.swipingEnabled = swipingEnabled;
    }
}
