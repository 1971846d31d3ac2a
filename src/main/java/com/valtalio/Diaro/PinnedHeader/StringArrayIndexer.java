/*
 * Maps between list positions and month/year section headers for a pinned-header list. Sections
 * are month/year labels, and entries carry the same label in dateYM, compared as integers.
 * getPositionForSection binary-searches the entry list for the first entry of a section, treating
 * the list as sorted newest first. getSectionForPosition looks up an entry's label in the section
 * list.
 */
package com.valtalio.Diaro.PinnedHeader;

import android.widget.SectionIndexer;

import com.valtalio.Diaro.EntryInfo;

import java.util.ArrayList;

public class StringArrayIndexer implements SectionIndexer {

	/**
	 * Entries searched by position; they must stay ordered by descending dateYM for the binary
	 * search to land on the right entry.
	 */
	protected ArrayList<EntryInfo> mArray;
	protected ArrayList<String> mMonthYearArrayList;
	private int mMonthYearArrayListSize;

	public StringArrayIndexer(ArrayList<EntryInfo> items, ArrayList<String> monthYearArrayList) {
		this.mArray = items;
		this.mMonthYearArrayList = monthYearArrayList;
	}

	@Override
	public Object[] getSections() {
		return mMonthYearArrayList.toArray();
	}

	@Override
	public int getPositionForSection(int sectionIndex) {

		int start, end, pos, diff;

		ArrayList<EntryInfo> array = mArray;
		int ret = 0;
		mMonthYearArrayListSize = mMonthYearArrayList.size();

		if ((array == null) || (mMonthYearArrayList == null)) {
			return ret;
		}

		if (sectionIndex <= 0) {
			return ret;
		}

		// An index past the last section is clamped to the last one, e.g. 7 with 5 sections
		// searches section 4.
		if (sectionIndex >= mMonthYearArrayListSize) {
			sectionIndex = mMonthYearArrayListSize - 1;
		}

		start = 0;
		end = array.size();

		String sectionMonthYear = (String) mMonthYearArrayList.get(sectionIndex);
		String curEntryMonthYear;

		// The search window is [start, end) and pos is its midpoint. Example with entries 201405,
		// 201405, 201403, 201401 and section 201403: pos 2 matches, so end becomes 2; pos 1 holds
		// a newer label, so start becomes 2; pos is then 2, the loop ends and 2 is returned.
		pos = (int) Math.floor((start + end) / 2);

		// binary search for the first entry of the section's month/year
		while (pos < end) {

			curEntryMonthYear = array.get(pos).dateYM;

			// A null section label walks pos back one step per pass until it reaches 0, so 0 is
			// returned.
			if (sectionMonthYear == null) {
				if (pos != 0) {
					pos--;
					continue;
				}
				return pos;
			}

			// A section label smaller than the entry's means the entry is newer, so the match lies
			// to the right; both labels must parse as integers.
			if (Integer.parseInt(sectionMonthYear) < Integer.parseInt(curEntryMonthYear)) {
				diff = -1;
			}
			else if (Integer.parseInt(sectionMonthYear) == Integer.parseInt(curEntryMonthYear)) {
				diff = 0;
			}
			else {
				diff = 1;
			}

			if (diff != 0) {

				if (diff < 0) {
					start = pos + 1;
					// A section older than every entry returns array.size().
					if (start >= (int) array.size()) {
						pos = array.size();
						break;
					}
				}
				else {
					end = pos;
				}
			}
			else {
				// On a match the window keeps shrinking left until it starts at pos, so the first
				// of several equal entries is returned, not just any of them.
				if (start == pos) {
					break;
				}
				else {
					end = pos;
				}
			}
			pos = (int) Math.floor((start + end) / 2);
		}

		return pos;

	}

	@Override
	public int getSectionForPosition(int position) {
		// Returns -1 when the entry's label is not in the section list.
		String curName = mArray.get(position).dateYM;
		return mMonthYearArrayList.indexOf(curName);
	}

}
