/*
 * Backs a checkbox list of tags read from "diaro_tags" and tracks which tag UIDs are selected.
 * Each row's checkbox carries its tag UID as the view tag, so the click handlers can map a row
 * back to a UID. A click toggles that UID in selectedTagsArrayList. getSelectedTagsUIDs turns the
 * selection into a comma-wrapped string, which setSelectedTagsArrayList(String) can read back.
 * When inSideMenu is true the Context is cast to Diaro; when it is false, long clicks cast it to
 * DialogTagsSelect.
 */
package com.valtalio.Diaro.Tags;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valtalio.Diaro.DialogOptionsMenu;
import com.valtalio.Diaro.Diaro;
import com.valtalio.Diaro.Other.OptionsMenuParcel;
import com.valtalio.Diaro.Other.Static;
import com.valtalio.Diaro.R;
import com.valtalio.Diaro.ViewEdit.DialogTagsSelect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class TagsAdapter extends ArrayAdapter<Object> implements View.OnClickListener, View.OnLongClickListener {
	private Context mContext;
	private SharedPreferences mPrefs;
	/**
	 * This is the caller's list itself, not a copy. generateTagsList appends to it, so any tags
	 * already in it stay ahead of the loaded ones.
	 */
	private ArrayList<TagInfo> allTagsArrayList;
	/**
	 * Holds tag UIDs, not names, in the order they were selected.
	 */
	private ArrayList<String> selectedTagsArrayList = new ArrayList<String>();
	private LayoutInflater inflater;
	/**
	 * Read on each click. True routes clicks and long clicks to the Diaro activity; false sends
	 * long clicks to DialogTagsSelect.
	 */
	public boolean inSideMenu = false;
	private int regularColor;
	private int activeColor;

	public TagsAdapter(Context context, SharedPreferences prefs, int textViewResourceId, ArrayList<TagInfo> tagsArrayList) {
		// No items are handed to ArrayAdapter, so getCount reports the size of allTagsArrayList
		// instead.
		super(context, textViewResourceId);
		mContext = context;
		mPrefs = prefs;
		allTagsArrayList = tagsArrayList;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		regularColor = context.getResources().getColor(R.color.grey);
		activeColor = context.getResources().getColor(R.color.white_color);

		generateTagsList();
	}

	public void generateTagsList() {
		Cursor cursorAllTags = Static.getDB(mContext, mPrefs).getAllTags("diaro_tags", "", "", null);

		int cursorCount = cursorAllTags.getCount();
		// Each pass reads the cursor's current row and then advances it; the cursor is closed once
		// the loop ends.
		for (int i = 0; i < cursorCount; i++) {
			TagInfo o = new TagInfo();
			o.tagUID = cursorAllTags.getString(cursorAllTags.getColumnIndex("uid"));
			o.tagName = cursorAllTags.getString(cursorAllTags.getColumnIndex("tag_name"));
			allTagsArrayList.add(o);
			cursorAllTags.moveToNext();
		}

		cursorAllTags.close();
	}

	public void setSelectedTagsArrayList(String pEntryTags) {
		if (pEntryTags != null && !pEntryTags.equals("")) {
			// Reads the format that getSelectedTagsUIDs produces: ",a,b," splits into "", "a",
			// "b", because String.split drops trailing empty entries. The leading empty entry is
			// skipped later in getSelectedTagsUIDs. A null or empty string leaves the current
			// selection untouched.
			selectedTagsArrayList = new ArrayList<String>(Arrays.asList(pEntryTags.split(",")));
		}
	}

	/**
	 * Set tags from filter.
	 */
	public void setSelectedTagsArrayList(ArrayList<String> filterTagsArrayList) {
		// Keeps the caller's list by reference, so later toggles and clearSelections change that
		// same list.
		selectedTagsArrayList = filterTagsArrayList;
	}

	@Override
	public int getCount() {
		return allTagsArrayList.size();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = convertView;

		if (v == null) {
			v = inflater.inflate(R.layout.checkbox_tag_row, null);
		}

		String tagUID = allTagsArrayList.get(position).tagUID;
		String tagName = allTagsArrayList.get(position).tagName;

		final CheckBox checkBox = v.findViewById(R.id.CHECKBOX);
		final TextView checkBoxLabel = v.findViewById(R.id.CHECKBOX_LABEL);

		checkBox.setTag(tagUID);
		// Convert views are reused, so the checkbox is reset before the selection test. Without
		// this, a recycled row could show another tag's checked state.
		checkBox.setChecked(false);
		checkBoxLabel.setText(tagName);

		if (selectedTagsArrayList.contains(tagUID)) {
			checkBox.setChecked(true);
		}

		if (checkBox.isChecked()) {
			checkBoxLabel.setTextColor(activeColor);
		} else {
			checkBoxLabel.setTextColor(regularColor);
		}

		// Clicks are handled on the whole row, not only on the checkbox.
		v.setOnClickListener(this);
		v.setOnLongClickListener(this);

		return v;
	}

	public void markClickedItem(View v) {
		final CheckBox checkBox = v.findViewById(R.id.CHECKBOX);
		final TextView checkBoxLabel = v.findViewById(R.id.CHECKBOX_LABEL);
		String selectedTagUID = (String) checkBox.getTag();

		// Toggles based on the checkbox's current state rather than the list, then brings the list
		// into line.
		if (checkBox.isChecked()) {
			checkBox.setChecked(false);
			checkBoxLabel.setTextColor(regularColor);
			if (selectedTagsArrayList.contains(selectedTagUID)) {
				selectedTagsArrayList.remove(selectedTagUID);
			}
		} else {
			checkBox.setChecked(true);
			checkBoxLabel.setTextColor(activeColor);
			// The contains check keeps a UID from being added twice.
			if (!selectedTagsArrayList.contains(selectedTagUID)) {
				selectedTagsArrayList.add(selectedTagUID);
			}
		}
	}

	public void clearSelections() {
		selectedTagsArrayList.clear();
	}

	public String getSelectedTagsUIDs() {
		String selectedTags = "";
		int len = selectedTagsArrayList.size();
		for (int i = 0; i < len; i++) {
			String tagUID = selectedTagsArrayList.get(i);

			if (!tagUID.equals("")) {
				selectedTags += "," + tagUID;
			}
		}
		// The closing comma is added only when at least one UID was written. For example, selected
		// ["a", "", "b"] gives ",a,b,", while an empty selection gives "".
		if (!selectedTags.equals("")) {
			selectedTags += ",";
		}

		return selectedTags;
	}

	public void addTag(TagInfo o) {
		try {
			// delete existing (if edit)
			deleteTag(o);
		} catch (Exception ex) {
		}

		allTagsArrayList.add(o);

		// Re-sorts the whole list with Static.tagsComparator after every add, then refreshes the
		// rows.
		Collections.sort(allTagsArrayList, new Static.tagsComparator());
		notifyDataSetChanged();

	}

	public void deleteTag(TagInfo o) {
		// ArrayList.remove matches by equals, and TagInfo does not override it, so only that same
		// instance is removed.
		allTagsArrayList.remove(o);
		notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		// Toggles the row first, so showClickedTagsEntries sees the updated selection.
		markClickedItem(v);

		if (inSideMenu) {
			((Diaro) mContext).showClickedTagsEntries();
		}

	}

	@Override
	public boolean onLongClick(View v) {
		CheckBox checkBox = v.findViewById(R.id.CHECKBOX);
		String tagUID = (String) checkBox.getTag();

		if (inSideMenu) {
			((Diaro) mContext).diaroState.dialogActivityIsOpen = true;

			Intent intent = new Intent(mContext, DialogOptionsMenu.class);
			// The menu offers edit and delete for this tag; its result returns to the Diaro
			// activity under request code 26.
			intent.putExtra("title", R.string.tag_actions);
			intent.putExtra("rowUID", tagUID);
			intent.putExtra("icon", R.drawable.ic_collections_labels);

			ArrayList<OptionsMenuParcel> options = new ArrayList<OptionsMenuParcel>();
			options.add(new OptionsMenuParcel("edit", ((Diaro) mContext).getString(R.string.edit)));
			options.add(new OptionsMenuParcel("delete", ((Diaro) mContext).getString(R.string.delete)));
			intent.putParcelableArrayListExtra("options", options);

			((Diaro) mContext).startActivityForResult(intent, 26);
		} else {
			((DialogTagsSelect) mContext).finishAndGoToTagEdit(tagUID);
		}

		// Returning true consumes the long press, so the row's click handler does not also toggle
		// it.
		return true;
	}

}
