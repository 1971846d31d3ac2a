/*
 * ViewPager whose swiping can be switched off and which tracks whether a swipe is in progress,
 * reporting each change to one optional listener. The pager's own touches reach
 * changeSwipingStatus with isEventFromScrollView false. A scroll view can call the same public
 * method with true, so both sources drive the single isNowSwiping flag.
 */
package com.valtalio.Diaro.Other;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {

    public boolean isNowSwiping = false;
    private OnSwipingStatusChangeListener onSwipingStatusChangeListener = null;
    private boolean enabled;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.enabled = true;
    }

    /**
     * A swipe starts on any pager event except ACTION_UP. It ends on the pager's ACTION_UP or on
     * an ACTION_MOVE from a scroll view. The listener hears only real flips: for example, pager
     * DOWN then MOVE reports true once, and a later UP reports false once.
     */
    public void changeSwipingStatus(int eventAction, boolean isEventFromScrollView) {
        if (!isNowSwiping) {

            // Do not set isNowSwiping to true if initial swiping event is from ScrollView
            // or ActionUp.
            if (!isEventFromScrollView && eventAction != MotionEvent.ACTION_UP) {
                isNowSwiping = true;

                // Calling listener.
                if (onSwipingStatusChangeListener != null) {
                    onSwipingStatusChangeListener.onSwipingStatusChanged(isNowSwiping);
                }
            }
        } else {
            if ((isEventFromScrollView && eventAction == MotionEvent.ACTION_MOVE) ||
                    (!isEventFromScrollView && eventAction == MotionEvent.ACTION_UP)) {
                isNowSwiping = false;

                // Calling listener.
                if (onSwipingStatusChangeListener != null) {

                    onSwipingStatusChangeListener.onSwipingStatusChanged(isNowSwiping);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean eventResult = false;

        // While disabled, the pager neither scrolls nor updates the swipe state, and it returns
        // false so the event is not consumed.
        if (this.enabled) {
            changeSwipingStatus(event.getAction(), false);

            eventResult = super.onTouchEvent(event);
        }

        return eventResult;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean interceptResult = false;

        // Never intercepting while disabled leaves every touch to the child views.
        if (this.enabled) {
            interceptResult = super.onInterceptTouchEvent(event);
        }

        return interceptResult;
    }

    public void setSwipingEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setOnSwipingStatusChangeListener(OnSwipingStatusChangeListener listener) {
        onSwipingStatusChangeListener = listener;
    }

    public interface OnSwipingStatusChangeListener {
        public void onSwipingStatusChanged(boolean status);
    }
}
