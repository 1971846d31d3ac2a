/*
 * Holds the child views of one inflated entry row so ListAdapter finds each one once and reuses it
 * when the row is recycled. Each getter looks up its view by id in the base row on its first call,
 * stores it in a field and returns the stored view on later calls. Fields stay null until their
 * getter runs. ListAdapter creates one wrapper per inflated row and attaches it as that row's tag.
 */
package com.valtalio.Diaro;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ListViewWrapper {
	public View base;

	public View dividerView;

	public TextView headerTextView;
	public View headerView;

	public LinearLayout rowParent;

	public TextView entryName = null;
	public TextView entryText = null;

	public TextView categoryText = null;

	public TextView textPhotoCount = null;
	public TextView textAudioCount = null;

	public TextView textTagsCount = null;

	public View headerColorView;

	public TextView dateD = null;
	public TextView dateE = null;
	public TextView time = null;

	public int type;

	public TextView location = null;

	public ImageView category = null;
	public ImageView tags = null;
	public ImageView photo_ico = null;
	public ImageView audio = null;
	public LinearLayout entry_photo_parent = null;
	public ImageView entry_photo = null;

	public LinearLayout color = null;

	public int month;

	ListViewWrapper(View base) { // Class ListViewWrapper() constructor

		// base is the inflated row root that every getter searches, so it must be the row this
		// wrapper is tagged on.
		this.base = base;
	}

	TextView getHeaderTextView() {

		// The result is kept only when it is non-null; if the id is absent from the layout, each
		// call searches again and returns null.
		if (headerTextView == null) {
			// findViewById infers its return type from the field here, so no cast is needed;
			// getPhotoCount and getEntryPhotoParent cast explicitly to the same effect.
			headerTextView = base.findViewById(R.id.HEADER_TEXT);
		}

		return (headerTextView);
	}

	View getHeaderView() {

		if (headerView == null) {
			headerView = base.findViewById(R.id.HEADER);
		}

		return (headerView);
	}

	TextView getEntryNameView() {

		if (entryName == null) {
			entryName = base.findViewById(R.id.NAME_CELL);
		}
		return (entryName);
	}

	TextView getEntryTextView() {

		if (entryText == null) {
			entryText = base.findViewById(R.id.TEXT_CELL);
		}
		return (entryText);
	}

	TextView getCategoryText() {

		if (categoryText == null) {
			categoryText = base.findViewById(R.id.CATEGORY_CELL);
		}
		return (categoryText);
	}

	TextView getTagsCount() {

		if (textTagsCount == null) {
			textTagsCount = base.findViewById(R.id.TAGS_COUNT_CELL);
		}
		return (textTagsCount);
	}

	TextView getPhotoCount() {

		if (textPhotoCount == null) {
			textPhotoCount = (TextView) base
					.findViewById(R.id.PHOTO_COUNT_CELL);
		}
		return (textPhotoCount);
	}

	TextView getLocation() {

		if (location == null) {
			location = base.findViewById(R.id.LOCATION_CELL);
		}
		return (location);
	}

	TextView getDateD() {

		if (dateD == null) {
			dateD = base.findViewById(R.id.DATE_D_CELL);
		}
		return (dateD);
	}

	TextView getDateE() {

		if (dateE == null) {
			dateE = base.findViewById(R.id.DATE_E_CELL);
		}
		return (dateE);
	}

	TextView getTime() {

		if (time == null) {
			time = base.findViewById(R.id.TIME_CELL);
		}
		return (time);
	}

	ImageView getEntryPhoto() {

		if (entry_photo == null) {
			entry_photo = base.findViewById(R.id.ENTRY_PHOTO);
		}
		return (entry_photo);
	}

	LinearLayout getEntryPhotoParent() {

		if (entry_photo_parent == null) {
			entry_photo_parent = (LinearLayout) base
					.findViewById(R.id.ENTRY_PHOTO_PARENT);
		}
		return (entry_photo_parent);
	}

	LinearLayout getCategoryColor() {

		if (color == null) {
			color = base.findViewById(R.id.ENTRY_CAT);
		}
		return (color);
	}

	LinearLayout getRowParent() {

		if (rowParent == null) {
			// ROW_BG is the view whose background ListAdapter switches between the normal colour
			// and the active one for the last viewed entry.
			rowParent = base.findViewById(R.id.ROW_BG);
		}
		return (rowParent);
	}

	View getDividerView() {

		if (dividerView == null) {
			// ListAdapter shows or hides this divider per row, hiding it on a section's first row
			// and on its last.
			dividerView = base.findViewById(R.id.list_divider);
		}
		return (dividerView);
	}

}
