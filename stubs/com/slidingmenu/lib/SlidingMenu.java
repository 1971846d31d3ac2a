/*
 * Stand-in for SlidingMenu (com.slidingmenu.lib, the API before the showMenu/showContent renames):
 * a ViewGroup that holds the "behind" view (the side menu) and the "above" view (the activity's
 * content). showBehind() shows the side menu and shifts the content right by the behind width,
 * showAbove() hides it again. No drag gestures or animation; a tap on the shifted content closes
 * the menu.
 */
package com.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;

    public interface OnOpenListener {
        void onOpen();
    }

    private final FrameLayout mBehind;
    private final FrameLayout mAbove;
    private boolean mBehindShowing = false;
    private boolean mSlidingEnabled = true;
    private int mBehindWidth;
    private float mBehindScrollScale = 0.33f;
    private int mTouchModeAbove = TOUCHMODE_MARGIN;
    private int mShadowWidth = 0;
    private Drawable mShadowDrawable;
    private OnOpenListener mOpenListener;

    public SlidingMenu(Context context) {
        super(context);
        mBehindWidth = context.getResources().getDisplayMetrics().widthPixels * 3 / 4;
        mBehind = new FrameLayout(context);
        mBehind.setVisibility(View.INVISIBLE);
        addView(mBehind, new LayoutParams(mBehindWidth, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.LEFT));
        mAbove = new FrameLayout(context);
        addView(mAbove, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setWillNotDraw(false);
    }

    /** Container of the activity's content. */
    public ViewGroup getContent() {
        return mAbove;
    }

    /** Container of the side menu. */
    public ViewGroup getMenu() {
        return mBehind;
    }

    public void showBehind() {
        if (!mSlidingEnabled || mBehindShowing) {
            return;
        }
        mBehindShowing = true;
        mBehind.setVisibility(View.VISIBLE);
        mAbove.setTranslationX(mBehindWidth);
        invalidate();
        if (mOpenListener != null) {
            mOpenListener.onOpen();
        }
    }

    public void showAbove() {
        if (!mBehindShowing) {
            return;
        }
        mBehindShowing = false;
        mAbove.setTranslationX(0);
        mBehind.setVisibility(View.INVISIBLE);
        invalidate();
    }

    public void toggle() {
        if (mBehindShowing) {
            showAbove();
        } else {
            showBehind();
        }
    }

    public boolean isBehindShowing() {
        return mBehindShowing;
    }

    public void setSlidingEnabled(boolean enabled) {
        mSlidingEnabled = enabled;
        if (!enabled) {
            showAbove();
        }
    }

    public boolean isSlidingEnabled() {
        return mSlidingEnabled;
    }

    public void setBehindWidth(int width) {
        mBehindWidth = width;
        mBehind.getLayoutParams().width = width;
        mBehind.requestLayout();
        if (mBehindShowing) {
            mAbove.setTranslationX(width);
        }
    }

    public void setBehindScrollScale(float scale) {
        mBehindScrollScale = scale;
    }

    public void setTouchModeAbove(int mode) {
        mTouchModeAbove = mode;
    }

    public void setShadowWidthRes(int resId) {
        mShadowWidth = getResources().getDimensionPixelSize(resId);
        invalidate();
    }

    public void setShadowDrawable(int resId) {
        mShadowDrawable = getResources().getDrawable(resId);
        invalidate();
    }

    public void setOnOpenListener(OnOpenListener listener) {
        mOpenListener = listener;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // shadow on the left edge of the shifted content
        if (mBehindShowing && mShadowDrawable != null && mShadowWidth > 0) {
            int left = mBehindWidth - mShadowWidth;
            mShadowDrawable.setBounds(left, 0, mBehindWidth, getHeight());
            mShadowDrawable.draw(canvas);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // a touch on the content beside the open menu closes the menu
        return mBehindShowing && ev.getX() >= mBehindWidth;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mBehindShowing && ev.getX() >= mBehindWidth) {
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                showAbove();
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
