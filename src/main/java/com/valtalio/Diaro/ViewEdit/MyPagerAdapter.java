package com.valtalio.Diaro.ViewEdit;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.valtalio.Diaro.Other.EntryParcel;

import java.util.ArrayList;

/**
 * One FragmentEntry per entry parcel. With an empty list the only page is a new entry.
 */
public class MyPagerAdapter extends FragmentStatePagerAdapter {

	private ArrayList<EntryParcel> mEntries;
	private int mCount;
	private OnPagerIsReadyListener onPagerIsReadyListener = null;

	public Fragment mCurrentPrimaryItem;

	/**
	 * Set by the activity before notifyDataSetChanged when an entry moved from oldPosition to
	 * newPosition after a date change.
	 */
	public int oldPosition = -1;
	public int newPosition = -1;

	public MyPagerAdapter(FragmentManager fm, ArrayList<EntryParcel> entries, int count) {
		super(fm);
		mEntries = entries;
		mCount = count;
	}

	public void setOnOnPagerIsReadyListener(OnPagerIsReadyListener listener) {
		onPagerIsReadyListener = listener;
	}

	@Override
	public int getCount() {
		return mCount;
	}

	@Override
	public Fragment getItem(int position) {
		String entryUID = null;
		if (position < mEntries.size()) {
			entryUID = mEntries.get(position).entryUID;
		}
		return FragmentEntry.newInstance(position, entryUID);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);

		mCurrentPrimaryItem = (Fragment) object;

		if (onPagerIsReadyListener != null) {
			onPagerIsReadyListener.OnPagerIsReady();
		}
	}

	/**
	 * After a move every page from oldPosition to newPosition shows another entry, so those pages
	 * are built again. The others stay.
	 */
	@Override
	public int getItemPosition(Object object) {
		int num = ((FragmentEntry) object).mNum;
		if (oldPosition != newPosition && num >= Math.min(oldPosition, newPosition) && num <= Math.max(oldPosition, newPosition)) {
			return POSITION_NONE;
		}
		return POSITION_UNCHANGED;
	}

	public interface OnPagerIsReadyListener {
		public void OnPagerIsReady();
	}
}
