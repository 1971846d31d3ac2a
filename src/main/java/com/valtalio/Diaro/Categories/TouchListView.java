package com.valtalio.Diaro.Categories;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valtalio.Diaro.R;

/**
 * ListView whose rows can be dragged by their grabber (R.id.GRIPPY). A press on a row's grabber
 * starts the drag; on release the row under the finger is the drop position, and
 * DropListener.drop(from, to) is called if it differs from the start.
 */
public class TouchListView extends ListView {

	public interface DropListener {
		void drop(int from, int to);
	}

	private DropListener mDropListener;
	private int mDragPos = INVALID_POSITION;
	private View mDragView;

	public TouchListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDropListener(DropListener l) {
		mDropListener = l;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (mDropListener != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
			int x = (int) ev.getX();
			int y = (int) ev.getY();
			int pos = pointToPosition(x, y);
			if (pos != INVALID_POSITION) {
				View row = getChildAt(pos - getFirstVisiblePosition());
				View grippy = row.findViewById(R.id.GRIPPY);
				if (grippy != null && grippy.getVisibility() == VISIBLE && row instanceof ViewGroup) {
					// Grabber bounds in the row's coordinates
					Rect r = new Rect();
					grippy.getDrawingRect(r);
					((ViewGroup) row).offsetDescendantRectToMyCoords(grippy, r);
					if (r.contains(x - row.getLeft(), y - row.getTop())) {
						mDragPos = pos;
						mDragView = row;
						mDragView.setAlpha(0.5f);
						// Keep a parent ScrollView from taking the move events
						if (getParent() != null) {
							getParent().requestDisallowInterceptTouchEvent(true);
						}
						return true;
					}
				}
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mDragPos == INVALID_POSITION) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
			case MotionEvent.ACTION_UP:
				int from = mDragPos;
				int to = pointToPosition((int) ev.getX(), (int) ev.getY());
				if (to == INVALID_POSITION && getChildCount() > 0) {
					// Released above or below the rows: first or last visible row
					to = ev.getY() < getChildAt(0).getTop() ? getFirstVisiblePosition() : getLastVisiblePosition();
				}
				stopDrag();
				if (to != INVALID_POSITION && to != from) {
					mDropListener.drop(from, to);
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				stopDrag();
				break;
		}
		return true;
	}

	private void stopDrag() {
		if (mDragView != null) {
			mDragView.setAlpha(1f);
		}
		mDragView = null;
		mDragPos = INVALID_POSITION;
	}
}
