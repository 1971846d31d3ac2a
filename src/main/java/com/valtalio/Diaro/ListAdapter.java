/*
 * Binds diary entries to inflated row layouts in a list that is grouped by month and pins a month
 * header at its top. The constructor stores the entry list, builds a StringArrayIndexer from the
 * date section list and derives text and photo sizes from two stored preferences. getView reuses
 * those sizes while filling each row through a ListViewWrapper cached on the row. All section
 * lookups go through mIndexer, which getView, getPinnedHeaderState and configurePinnedHeader share
 * to place month headers, dividers and the pinned header text.
 */
package com.valtalio.Diaro;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.valtalio.Diaro.PinnedHeader.PinnedHeaderListView;
import com.valtalio.Diaro.PinnedHeader.StringArrayIndexer;

import java.util.ArrayList;

public class ListAdapter extends ArrayAdapter<EntryInfo> implements Filterable,
		SectionIndexer, PinnedHeaderListView.PinnedHeaderAdapter {

	private LinearLayout.LayoutParams params;

	private int mTextCellSize;
	private int mDateDayTextSize;
	private int mDateTimeCellSize;

	public int mEntryTextSizeFromPrefs;
	public int mRowHeightFromPrefs;

	private SectionIndexer mIndexer;
	private LayoutInflater inflater = null;
	private Context mContext;

	private DisplayImageOptions mOptions;

	private SharedPreferences mPrefs;
	private DisplayMetrics dm;

	private DiaroState mDiaroState;

	private EntryInfo entry;
	public ArrayList<EntryInfo> items;

	public ImageLoader imageLoader;

	/**
	 * Creates a ListAdapter
	 * 
	 * @param context
	 *            where the ListView associated with this ListAdapter is
	 *            running
	 */

	public ListAdapter(Context context, SharedPreferences prefs,
			DiaroState diaroState, ArrayList<EntryInfo> entryList,
			int resource, ArrayList<String> dateSectionList) {
		// The ArrayAdapter is built without a list, so its own storage stays empty; getCount and
		// getItem are overridden to read items instead.
		super(context, resource);

		mContext = context;
		mPrefs = prefs;
		mDiaroState = diaroState;
		items = entryList;

		// Handler for indexer
		createNewStringArrayIndexer(dateSectionList);

		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// The loader is the library's shared singleton; the options keep images cached in memory
		// and on disk.
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));

		// UIL options
		mOptions = new DisplayImageOptions.Builder()
				.cacheInMemory()
				.cacheOnDisc()
				.imageScaleType(ImageScaleType.EXACTLY)
				.build();

		// Get density for photo param preset
		Resources res = mContext.getResources();
		dm = res.getDisplayMetrics();

		// Needs dm set first, because the photo size is scaled by the display density.
		if (params == null)
			setTextAndPhotoParams();

	}

	/**
	 * Reads the text size preference (default 1) and the row height preference (0 to 2, default 1)
	 * and picks text sizes and a photo size in dp from the table below. Text size 1 and any
	 * unlisted value fall into default, and 3 uses the same numbers as 2. A row height outside 0
	 * to 2 leaves the date sizes as they were and the photo size at 0. The results sit in fields
	 * read by getView, so rows bound before a call keep their older sizes until rebound.
	 */
	public void setTextAndPhotoParams() {

		int photoCellSize = 0;

		mEntryTextSizeFromPrefs = mPrefs.getInt("diaro.text_size", 1);
		mRowHeightFromPrefs = mPrefs.getInt("diaro.row_height", 1);

		switch (mEntryTextSizeFromPrefs) {

		case 0:
			mTextCellSize = 11;

			if (mRowHeightFromPrefs == 0) {
				mDateTimeCellSize = 11;
				mDateDayTextSize = 18;
				photoCellSize = 47;
			} else if (mRowHeightFromPrefs == 1) {
				mDateTimeCellSize = 12;
				mDateDayTextSize = 27;
				photoCellSize = 63;
			} else if (mRowHeightFromPrefs == 2) {
				mDateTimeCellSize = 13;
				mDateDayTextSize = 32;
				photoCellSize = 78;
			}
			break;

		case 2:
			mTextCellSize = 15;

			if (mRowHeightFromPrefs == 0) {
				mDateTimeCellSize = 13;
				mDateDayTextSize = 24;
				photoCellSize = 59;
			} else if (mRowHeightFromPrefs == 1) {
				mDateTimeCellSize = 14;
				mDateDayTextSize = 37;
				photoCellSize = 78;
			} else if (mRowHeightFromPrefs == 2) {
				mDateTimeCellSize = 15;
				mDateDayTextSize = 44;
				photoCellSize = 99;
			}

			break;

		case 3:
			mTextCellSize = 15;

			if (mRowHeightFromPrefs == 0) {
				mDateTimeCellSize = 13;
				mDateDayTextSize = 24;
				photoCellSize = 59;
			} else if (mRowHeightFromPrefs == 1) {
				mDateTimeCellSize = 14;
				mDateDayTextSize = 37;
				photoCellSize = 78;
			} else if (mRowHeightFromPrefs == 2) {
				mDateTimeCellSize = 15;
				mDateDayTextSize = 44;
				photoCellSize = 99;
			}

			break;

		default:
			mTextCellSize = 13;

			if (mRowHeightFromPrefs == 0) {
				mDateTimeCellSize = 12;
				mDateDayTextSize = 21;
				photoCellSize = 52;
			} else if (mRowHeightFromPrefs == 1) {
				mDateTimeCellSize = 13;
				mDateDayTextSize = 32;
				photoCellSize = 70;
			} else if (mRowHeightFromPrefs == 2) {
				mDateTimeCellSize = 14;
				mDateDayTextSize = 37;
				photoCellSize = 90;
			}

			break;
		}

		// Converts dp to pixels: default text size with normal row height gives 70 dp, which on a
		// density 1.5 screen becomes 105 px.
		photoCellSize = (int) (photoCellSize * dm.density);

		params = new LinearLayout.LayoutParams(photoCellSize, photoCellSize);

	}

	/**
	 * Replaces the indexer that every section lookup in this adapter uses with one built over the
	 * current items list.
	 */
	public void createNewStringArrayIndexer(
			ArrayList<String> dateSectionListPositions) {
		mIndexer = new StringArrayIndexer(items, dateSectionListPositions);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public EntryInfo getItem(int position) {
		return items.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListViewWrapper wrapper;
		View row = convertView;
		// The entry field is overwritten on every call and only holds the row currently being
		// bound.
		entry = getItem(position);

		int entryLines = 1;
		boolean dataView = false;

		int entryLinesPrefs = 3;

		// A recycled row carries its ListViewWrapper as its tag, so child views are looked up once
		// per inflated row.
		if (row == null) {

			row = inflater.inflate(R.layout.row, parent, false);
			wrapper = new ListViewWrapper(row);

			row.setTag(wrapper);

		} else {
			wrapper = (ListViewWrapper) row.getTag();
		}

		// Lines of text a row may use: 2, 3 or 4 for small, normal or big rows; any other value
		// keeps 3.
		switch (mRowHeightFromPrefs) {

		case 0: // small
			entryLinesPrefs = 2;
			break;

		case 1: // normal ( def. )
			entryLinesPrefs = 3;
			break;

		case 2: // big
			entryLinesPrefs = 4;
			break;
		}

		if (entry.entryName.equals("")) {
			entryLines = entryLinesPrefs;

			wrapper.getEntryNameView().setVisibility(View.GONE);

		} else {

			entryLines = entryLinesPrefs - 1;
			wrapper.getEntryNameView().setText(entry.entryName);
			wrapper.getEntryNameView().setVisibility(View.VISIBLE);

		}

		wrapper.getEntryNameView().setTextSize(mTextCellSize);

		// Casts the context to Diaro, so this adapter needs that activity as its context; the row
		// of the last viewed entry gets the active background.
		if (((Diaro) mContext).lastViewedEntryUID != null) {
			if (((Diaro) mContext).lastViewedEntryUID.equals(entry.entryUID)) {
				wrapper.getRowParent().setBackgroundResource(
						R.color.entry_list_active_onclick_bg);
			} else {
				wrapper.getRowParent().setBackgroundResource(
						R.color.entry_list_onclick_bg);
			}
		} else {
			wrapper.getRowParent().setBackgroundResource(
					R.color.entry_list_onclick_bg);
		}

		// Set Month, Year on header row and showing/hiding divider
		int section = getSectionForPosition(position);
		// A row starts its section when the section's first position equals this position; it then
		// shows the month header and hides its divider. Section strings begin with year and month
		// digits, so "201403" gives year "2014" and month 3, which getMonth turns into the
		// header's month text.
		int sectionPosition = getPositionForSection(section);

		if (sectionPosition == position && position >= 0) {

			String dateS = (String) mIndexer.getSections()[section];
			String dateY = dateS.substring(0, 4);
			String dateM = dateS.substring(4, 6);
			String dateN = mDiaroState.getMonth(Integer.parseInt(dateM), 0);
			String headerText = dateN + ", " + dateY;

			wrapper.getHeaderTextView().setText(headerText);
			wrapper.getDividerView().setVisibility(View.GONE);

			// The first section's header is made INVISIBLE rather than GONE, so the row keeps the
			// header's space but draws nothing in it.
			if (sectionPosition == 0) {
				wrapper.getHeaderView().setVisibility(View.INVISIBLE);
			} else {
				wrapper.getHeaderView().setVisibility(View.VISIBLE);
			}

		} else {
			wrapper.getHeaderView().setVisibility(View.GONE);
			wrapper.getDividerView().setVisibility(View.VISIBLE);
		}

		// Don't show divider if last item of the section (the last section ends at the list's end)
		int nextSectionPosition = section + 1 < getSections().length ? getPositionForSection(section + 1) : getCount();
		if ((nextSectionPosition - 1) == position) {
			wrapper.getDividerView().setVisibility(View.GONE);
		} else {
			wrapper.getDividerView().setVisibility(View.VISIBLE);
		}

		// icons & entry category name views
		TextView category = wrapper.getCategoryText();
		LinearLayout color = wrapper.getCategoryColor();

		int colorCodeInt = 0;
		String colorCode = entry.entryCategoryColor;

		// A parent of "0" hides the category; otherwise a colour string that fails to parse leaves
		// colorCodeInt at 0, a fully transparent strip.
		if (entry.parent.equals("0")) {
			category.setVisibility(View.GONE);
		} else {
			dataView = true;
			category.setVisibility(View.VISIBLE);
			category.setText(entry.entryCategoryName);
			try {
				colorCodeInt = Color.parseColor(colorCode);
			} catch (Exception e) {
			}
		}
		color.setBackgroundColor(colorCodeInt);

		TextView tags = wrapper.getTagsCount();
		// Tag and photo counts appear only when positive, and each one marks that the row shows an
		// info line.
		if (entry.tagsCount > 0) {
			dataView = true;
			tags.setVisibility(View.VISIBLE);
			tags.setText(String.valueOf(entry.tagsCount));

		} else {
			tags.setVisibility(View.GONE);
		}

		TextView photo = wrapper.getPhotoCount();
		if (entry.photoCount > 0) {
			dataView = true;
			photo.setVisibility(View.VISIBLE);
			photo.setText(String.valueOf(entry.photoCount));
		} else {
			photo.setVisibility(View.GONE);
		}

		TextView location = wrapper.getLocation();
		if (!entry.location.equals("")) {
			dataView = true;
			location.setVisibility(View.VISIBLE);
			location.setText(String.valueOf(entry.location));
		} else {
			location.setVisibility(View.GONE);
		}

		// Without a category, tags, photo count or location there is no info line, so the entry
		// text takes that line back. Example: a normal row with a name gets 3 − 1 = 2 lines,
		// rising to 3 when none of those four are shown.
		if (dataView == false)
			entryLines++;

		// entry text view

		wrapper.getEntryTextView().setText(entry.entryText);
		wrapper.getEntryTextView().setTextSize(mTextCellSize);
		// Equal minimum and maximum lines fix the text block's height whatever the entry's length.
		wrapper.getEntryTextView().setMinLines(entryLines);
		wrapper.getEntryTextView().setMaxLines(entryLines);

		// entry photo view

		ImageView photoView = wrapper.getEntryPhoto();
		// Every row's photo shares the one params object computed in setTextAndPhotoParams.
		photoView.setLayoutParams(params);
		photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);

		LinearLayout photoNV = wrapper.getEntryPhotoParent();

		// A photo is shown only when the count is positive and a first photo path is present.
		if (entry.photoCount > 0 && !entry.entryFirstPhotoPath.equals("")) {

			photoNV.setVisibility(View.VISIBLE);

			String picture_path = "file://" + entry.entryFirstPhotoPath;
			imageLoader.displayImage(picture_path, photoView, mOptions);

		} else {

			// Clearing the tag and the bitmap keeps a recycled row from still showing an earlier
			// entry's photo.
			photoNV.setVisibility(View.GONE);
			photoView.setTag("");
			photoView.setImageBitmap(null);

		}

		wrapper.getDateD().setText(entry.dateD);
		wrapper.getDateD().setTextSize(mDateDayTextSize);

		wrapper.getDateE().setText(entry.dateE);
		wrapper.getDateE().setTextSize(mDateTimeCellSize);

		wrapper.getTime().setText(entry.dateHM);
		// The time is shown one size smaller than the date text.
		wrapper.getTime().setTextSize(mDateTimeCellSize - 1);

		return row;
	}

	@Override
	public int getPinnedHeaderState(int position) {
		// 0 = gone, 1 = visible, 2 = pushed up
		if (mIndexer == null || getCount() == 0)
			return 0;

		if (position < 0)
			return 0;

		// The header should get pushed up if the top item shown is the last
		// item in a section.
		int section = getSectionForPosition(position);
		int nextSectionPosition = getPositionForSection(section + 1);

		// Example: if the next section starts at 10, a top row of 9 returns 2 and rows before it
		// in that section return 1.
		if (nextSectionPosition != -1 && position == nextSectionPosition - 1) {
			return 2;
		}

		return 1;
	}

	/**
	 * Builds the pinned header's month and year text from the section of the top position, the
	 * same way getView builds a section header.
	 */
	@Override
	public void configurePinnedHeader(View header, int position, int alpha) {

		TextView headerTextView = (TextView) header
				.findViewById(R.id.HEADER_TEXT);

		// Changing month & year on pinned header
		int section = getSectionForPosition(position);

		String dateS = "";
		try {
			dateS = (String) getSections()[section];
		} catch (Exception e) {
		}

		String dateY = dateS.substring(0, 4);
		String dateM = dateS.substring(4, 6);
		String dateN = mDiaroState.getMonth(Integer.parseInt(dateM), 0);
		String headerText = dateN + ", " + dateY;

		headerTextView.setText(headerText);
	}

	@Override
	public int getPositionForSection(int section) {
		// These three methods delegate to mIndexer; without an indexer, positions and sections
		// come back as -1 and the section list is a single blank entry.
		return mIndexer == null ? -1 : mIndexer.getPositionForSection(section);
	}

	@Override
	public int getSectionForPosition(int position) {
		return mIndexer == null ? -1 : mIndexer.getSectionForPosition(position);
	}

	@Override
	public Object[] getSections() {

		String[] sections = { " " };

		return mIndexer == null ? sections : mIndexer.getSections();

	}

}
