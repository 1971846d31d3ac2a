/*
 * Keeps one diary entry's fields in state variables and shows them through the show methods.
 * onCreate fills that state from the database, from defaults for a new entry, or from the saved
 * bundle when the bundle names the same entry. A tap on the title or text enters edit mode, which
 * blocks pager swiping until saveAndExitEditMode writes the entry through saveEntry and may move
 * the page. Each picker starts through startForResult and returns in onActivityResult, which
 * updates state and views and then calls stateChanged. Photos are kept in a folder named by the
 * entry UID, so addPhoto inserts a new entry first.
 */
package com.valtalio.Diaro.ViewEdit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ScrollView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.valtalio.Diaro.Categories.DialogCategoryAddEdit;
import com.valtalio.Diaro.DialogConfirm;
import com.valtalio.Diaro.DiaroState;
import com.valtalio.Diaro.EntryInfo;
import com.valtalio.Diaro.ImageAdapter;
import com.valtalio.Diaro.Other.Font;
import com.valtalio.Diaro.Other.GenerationOfUID;
import com.valtalio.Diaro.Other.Static;
import com.valtalio.Diaro.Other.Typefaces;
import com.valtalio.Diaro.R;
import com.valtalio.Diaro.Tags.DialogTagAddEdit;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.commons.io.IOUtils;

/**
 * One entry page of ActivityEntryViewEdit. It shows the entry and edits it: title and text in edit
 * mode, category, tags, date, time, location and photos through the picker dialogs. Picker results
 * are written at once when not in edit mode, otherwise on saveAndExitEditMode.
 */
public class FragmentEntry extends SherlockFragment {

	/**
	 * Request codes that onActivityResult dispatches on. The photo viewer is started with code 0,
	 * which has no branch there.
	 */
	private static final int RC_CATEGORY = 3;
	private static final int RC_TAGS = 4;
	private static final int RC_DATE = 5;
	private static final int RC_TIME = 6;
	private static final int RC_CATEGORY_EDIT = 7;
	private static final int RC_TAG_EDIT = 8;
	private static final int RC_LOCATION = 10;
	private static final int RC_SELECT_PHOTO = 11;
	private static final int RC_CAPTURE_PHOTO = 12;
	private static final int RC_DELETE = 20;

	// page position in the pager
	public int mNum;
	/**
	 * Set by goToEditMode and cleared by saveAndExitEditMode. It stops editTouchListener and makes
	 * stateChanged leave picker results for the final save.
	 */
	public boolean inEditMode = false;
	public boolean entryWasDeleted = false;
	// null until the entry is in the database
	public String mRowUID;
	// ",uid,uid," or ""
	public String stateTagsUIDs = "";
	// "0" means no category
	public String stateCategoryUID = "0";
	public EditText entryName_EditText;

	private EditText entryText_EditText;
	/**
	 * UID from the arguments, with "" turned into null. It stays fixed, while mRowUID gains a
	 * value when a new entry is first saved.
	 */
	private String argUID;
	/**
	 * Entry time in milliseconds. The date and time pickers each replace only their own fields of
	 * it.
	 */
	private long stateDate;
	private String stateGPSlocation = "";
	private String stateGPScoords = "";
	private String stateName = "";
	private String stateText = "";
	/**
	 * Temp file the camera is asked to write to. It is kept in the saved state so the result can
	 * still be found after recreation.
	 */
	private String cameraPhotoPath;

	private View categoryColorView;
	private TextView categoryView;
	private TextView dateView;
	private TextView timeView;
	private TextView tagsView;
	private TextView locationView;
	private TextView photoCountView;
	private Gallery photoGallery;
	private ViewGroup mainView;
	/**
	 * Backing list of photoAdapter, so refreshPhotos clears and refills it in place.
	 */
	private ArrayList<String> photosArrayList = new ArrayList<String>();
	private ImageAdapter photoAdapter;
	/**
	 * Non-null only while automatic detection runs; stopLocationDetect sets it back to null.
	 */
	private LocationDetect locationDetect;

	/**
	 * True only when the state came from loadEntry, so onActivityCreated applies the launch extras
	 * just once.
	 */
	private boolean firstStart = false;

	/**
	 * The page number and UID go into the arguments, so onCreate can read them again after the
	 * system recreates the fragment.
	 */
	public static FragmentEntry newInstance(int num, String entryUID) {
		FragmentEntry f = new FragmentEntry();
		Bundle args = new Bundle();
		args.putInt("num", num);
		args.putString("entryUID", entryUID);
		f.setArguments(args);
		return f;
	}

	/**
	 * Unchecked cast: it fails in any other activity, and getActivity is null once the fragment is
	 * detached.
	 */
	private ActivityEntryViewEdit getEntryActivity() {
		return (ActivityEntryViewEdit) getActivity();
	}

	private DiaroState getDiaroState() {
		return getEntryActivity().diaroState;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mNum = getArguments().getInt("num");
		argUID = getArguments().getString("entryUID");
		// An empty UID is treated like a missing one, which means a new entry.
		if (argUID != null && argUID.equals("")) {
			argUID = null;
		}

		// The pager may hand over the state of another entry after a re-sort, so the state is used
		// only when it belongs to this entry.
		if (savedInstanceState != null && String.valueOf(argUID).equals(savedInstanceState.getString("argUID"))) {
			// A new page also matches here, because both sides hold the text "null" from
			// String.valueOf.
			mRowUID = savedInstanceState.getString("mRowUID");
			stateDate = savedInstanceState.getLong("stateDate");
			stateCategoryUID = savedInstanceState.getString("stateCategoryUID");
			stateTagsUIDs = savedInstanceState.getString("stateTagsUIDs");
			stateGPSlocation = savedInstanceState.getString("stateGPSlocation");
			stateGPScoords = savedInstanceState.getString("stateGPScoords");
			stateName = savedInstanceState.getString("stateName");
			stateText = savedInstanceState.getString("stateText");
			inEditMode = savedInstanceState.getBoolean("inEditMode");
			entryWasDeleted = savedInstanceState.getBoolean("entryWasDeleted");
			cameraPhotoPath = savedInstanceState.getString("cameraPhotoPath");
		} else {
			firstStart = true;
			loadEntry();
		}

		Static.logError("mNum: " + mNum + ", mRowUID: " + mRowUID + ", firstStart: " + firstStart);
	}

	/**
	 * Reads the entry from the database, or sets up a new one in the list's category filter on the
	 * calendar's day.
	 */
	private void loadEntry() {
		// For a new entry this stays null until saveEntry inserts a row.
		mRowUID = argUID;

		if (mRowUID != null) {
			// If no row is found, the state keeps its defaults: empty strings, date 0 and category
			// "0".
			Cursor entryCursor = Static.getDB(getActivity(), getDiaroState().prefs).getEntryByUID(mRowUID);
			try {
				if (entryCursor.getCount() > 0) {
					EntryInfo entryInfo = new EntryInfo(entryCursor, getDiaroState());
					stateName = entryInfo.entryName;
					stateText = entryInfo.entryText;
					stateDate = entryInfo.timeStamp;
					stateCategoryUID = entryInfo.parent;
					stateTagsUIDs = entryInfo.tags;
					stateGPSlocation = entryInfo.location;
					stateGPScoords = entryInfo.coords;
				}
			} catch (Exception e) {
				Static.logError("error: " + e);
			}
			// Closed after the catch, so a failure inside EntryInfo still closes the cursor.
			entryCursor.close();
		} else {
			// A new entry takes the list's category filter; a null or empty filter becomes "0"
			// below.
			stateCategoryUID = getEntryActivity().filterCategoryUID;

			// Keeps the current time of day and moves only the day. For example, at 14:30 with a
			// filter day five days back, the entry gets that day at 14:30.
			Calendar cal = Calendar.getInstance();
			// A filterDate of 0 means no day filter, so today is used.
			if (getEntryActivity().filterDate != 0) {
				Calendar day = Calendar.getInstance();
				day.setTimeInMillis(getEntryActivity().filterDate);
				cal.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
			}
			stateDate = cal.getTimeInMillis();
		}

		// A stored null or empty parent is shown and saved as no category.
		if (stateCategoryUID == null || stateCategoryUID.equals("")) {
			stateCategoryUID = "0";
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_entry, container, false);

		ScrollView scrollView = v.findViewById(R.id.ENTRY_SCROLLVIEW);
		getDiaroState().setMainBackground(scrollView);
		// a vertical scroll ends a swipe of the pager
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				getEntryActivity().mViewPager.changeSwipingStatus(event.getAction(), true);
				// Returning false lets the ScrollView handle the touch as usual.
				return false;
			}
		});

		mainView = v.findViewById(R.id.ENTRY_MAIN);
		categoryColorView = v.findViewById(R.id.ENTRY_CATEGORY_COLOR);
		categoryView = v.findViewById(R.id.ENTRY_CATEGORY);
		dateView = v.findViewById(R.id.ENTRY_DATE);
		timeView = v.findViewById(R.id.ENTRY_TIME);
		tagsView = v.findViewById(R.id.ENTRY_TAGS);
		locationView = v.findViewById(R.id.ENTRY_LOCATION);
		photoCountView = v.findViewById(R.id.ENTRY_PHOTO_COUNT);

		entryName_EditText = v.findViewById(R.id.ENTRY_NAME);
		entryText_EditText = v.findViewById(R.id.ENTRY_TEXT);
		// Their texts are kept in this fragment's own state, which is checked against the entry.
		entryName_EditText.setSaveEnabled(false);
		entryText_EditText.setSaveEnabled(false);
		// The texts come from state, which holds either the database values or the text saved
		// before recreation.
		entryName_EditText.setText(stateName);
		entryText_EditText.setText(stateText);
		// Both fields share one listener, which turns a tap into edit mode.
		entryName_EditText.setOnTouchListener(editTouchListener);
		entryText_EditText.setOnTouchListener(editTouchListener);

		photoGallery = v.findViewById(R.id.ENTRY_PHOTOS);
		// The adapter shares photosArrayList, which refreshPhotos fills in onResume.
		photoAdapter = new ImageAdapter(getActivity(), photosArrayList);
		photoGallery.setAdapter(photoAdapter);
		photoGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), ActivityImagePager.class);
				// The gallery is visible only when photos were listed, and none are listed without
				// a UID, so mRowUID is set here.
				intent.putExtra("entryRowUID", mRowUID);
				// The list is copied so the extra does not share the adapter's backing list.
				intent.putStringArrayListExtra("IMAGES", new ArrayList<String>(photosArrayList));
				intent.putExtra("IMAGE_POSITION", position);
				// onActivityResult ignores this result; onResume reloads the photo list when the
				// page returns.
				startForResult(intent, 0);
			}
		});

		// Photos are not shown here; they come later in onResume.
		showCategory();
		showDate();
		showTags();
		showLocation();

		// Pages start read-only; only goToEditMode makes the fields editable.
		setEditable(false);

		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// This runs after onCreateView, so the title field exists; the cursor goes to the end of
		// the title.
		if (inEditMode) {
			// back in edit mode after recreation
			goToEditMode(entryName_EditText, entryName_EditText.length());
		}

		if (!firstStart) {
			return;
		}
		firstStart = false;

		// The launch extras apply once: to the opened entry or to the new one.
		Intent intent = getActivity().getIntent();
		// Edit mode from the launch extras applies to a new page or to the entry clicked in the
		// list, not to neighbouring pages the pager builds.
		if (argUID == null || argUID.equals(getEntryActivity().clickedEntryUID)) {
			if (intent.getBooleanExtra("goToEditMode", false)) {
				// Removing the extra keeps it from applying again when pages are rebuilt.
				intent.removeExtra("goToEditMode");
				goToEditMode(entryName_EditText, 0);
			}
		}

		if (argUID == null) {
			// Photo extras apply only to a new entry; addPhoto saves that entry so the photo
			// folder has a UID.
			if (intent.getBooleanExtra("selectPhoto", false)) {
				intent.removeExtra("selectPhoto");
				selectPhoto();
			} else if (intent.getBooleanExtra("capturePhoto", false)) {
				intent.removeExtra("capturePhoto");
				capturePhoto();
			}

			// Detection runs unless the preference is switched off; when the preference is unset
			// it runs.
			if (getDiaroState().prefs.getBoolean("diaro.automatic_location", true)) {
				startLocationDetect();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// photos may have been added or deleted elsewhere
		refreshPhotos();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Stops updates and the pending start. Nothing restarts detection when the page comes
		// back.
		stopLocationDetect();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// The field is null only if onCreateView never ran; the state from onCreate is then saved
		// unchanged.
		if (entryName_EditText != null) {
			stateName = entryName_EditText.getText().toString();
			stateText = entryText_EditText.getText().toString();
		}
		// String.valueOf stores a null UID as "null" so that onCreate can compare it.
		outState.putString("argUID", String.valueOf(argUID));
		outState.putString("mRowUID", mRowUID);
		outState.putLong("stateDate", stateDate);
		outState.putString("stateCategoryUID", stateCategoryUID);
		outState.putString("stateTagsUIDs", stateTagsUIDs);
		outState.putString("stateGPSlocation", stateGPSlocation);
		outState.putString("stateGPScoords", stateGPScoords);
		outState.putString("stateName", stateName);
		outState.putString("stateText", stateText);
		outState.putBoolean("inEditMode", inEditMode);
		outState.putBoolean("entryWasDeleted", entryWasDeleted);
		outState.putString("cameraPhotoPath", cameraPhotoPath);
	}

	// In view mode a tap (not a scroll) on the title or text starts editing at the tapped place.
	private View.OnTouchListener editTouchListener = new View.OnTouchListener() {
		// Position of the last ACTION_DOWN, compared on ACTION_UP to tell a tap from a drag.
		private float downX;
		private float downY;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (inEditMode) {
				return false;
			}
			// touchOffset is the largest movement still counted as a tap. For example, with 10, a
			// finger that moved 6 px across and 12 px down counts as a scroll.
			int offset = getEntryActivity().touchOffset;
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				downX = event.getX();
				downY = event.getY();
			} else if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(event.getX() - downX) < offset
					&& Math.abs(event.getY() - downY) < offset && !getEntryActivity().mViewPager.isNowSwiping) {
				EditText editText = (EditText) v;
				// getOffsetForPosition maps the touch point to a character index, so the cursor
				// lands where the user tapped.
				goToEditMode(editText, editText.getOffsetForPosition(event.getX(), event.getY()));
			}
			// Returning false lets the EditText and the ScrollView still receive the event.
			return false;
		}
	};

	/**
	 * Without focus the fields take no input and show no cursor, so view mode only displays the
	 * text.
	 */
	private void setEditable(boolean editable) {
		entryName_EditText.setFocusableInTouchMode(editable);
		entryName_EditText.setFocusable(editable);
		entryName_EditText.setCursorVisible(editable);
		entryText_EditText.setFocusableInTouchMode(editable);
		entryText_EditText.setFocusable(editable);
		entryText_EditText.setCursorVisible(editable);
	}

	public void goToEditMode(EditText editText, int position) {
		inEditMode = true;
		setEditable(true);

		editText.requestFocus();
		// Clamped to the text: position 50 in a 20-character title gives 20, and a negative value
		// gives 0.
		editText.setSelection(Math.max(0, Math.min(position, editText.length())));
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);

		// no swiping to other entries while editing
		getEntryActivity().mViewPager.setSwipingEnabled(false);
		// Rebuilds the options menu so it can follow inEditMode.
		getActivity().supportInvalidateOptionsMenu();
	}

	public void saveAndExitEditMode() {
		// Saved while still in edit mode; a new entry with empty title and text is not created
		// here.
		saveEntry(false);

		inEditMode = false;
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// One window token serves both fields, so the keyboard is hidden whichever field had it.
		imm.hideSoftInputFromWindow(entryName_EditText.getWindowToken(), 0);
		setEditable(false);

		ActivityEntryViewEdit activity = getEntryActivity();
		activity.mViewPager.setSwipingEnabled(true);
		activity.supportInvalidateOptionsMenu();

		// last, since the page may be rebuilt at its new position
		updatePagerPosition();
	}

	/**
	 * Inserts or updates the entry. A new entry with empty title and text is not created unless
	 * evenIfEmpty is set (it gets a photo).
	 */
	private void saveEntry(boolean evenIfEmpty) {
		String name = entryName_EditText.getText().toString();
		String text = entryText_EditText.getText().toString();

		// A new page left blank creates no row; adding a photo calls this with evenIfEmpty true.
		if (mRowUID == null && !evenIfEmpty && name.equals("") && text.equals("")) {
			Static.logError("empty new entry is not saved");
			return;
		}

		// Counts non-empty parts: ",a,b," splits into "", "a", "b", which gives 2, and "" gives 0.
		int tagsCount = 0;
		for (String tagUID : stateTagsUIDs.split(",")) {
			if (!tagUID.equals("")) {
				tagsCount++;
			}
		}

		ContentValues cv = new ContentValues();
		// rev "1" marks the entry for the next sync
		cv.put("rev", "1");
		cv.put("date", stateDate);
		cv.put("entry_name", name);
		cv.put("text", text);
		cv.put("parent", stateCategoryUID);
		cv.put("tags", stateTagsUIDs);
		cv.put("tagsCount", tagsCount);
		cv.put("gps_location", stateGPSlocation);
		cv.put("gps_coord", stateGPScoords);

		if (mRowUID == null) {
			// A UID is generated only on first insert; photoCount starts at 0 and addPhoto updates
			// it later.
			String uid = new GenerationOfUID(getActivity()).generateUID("entry");
			cv.put("uid", uid);
			cv.put("photoCount", 0);
			// mRowUID is set only when the insert succeeds (not -1), so after a failure the entry
			// stays new and the next save inserts again.
			if (Static.getDB(getActivity(), getDiaroState().prefs).insertToDatabase("diaro_entries", cv) != -1) {
				mRowUID = uid;
			}
		} else {
			// The update leaves uid and photoCount as they are, since cv does not hold them.
			Static.getDB(getActivity(), getDiaroState().prefs).updateRow("diaro_entries", mRowUID, cv);
		}

		Static.logError("saved mRowUID: " + mRowUID);
		// If the insert failed, mRowUID is still null and no broadcast is sent.
		sendEntryUpdated();
	}

	private void sendEntryUpdated() {
		if (mRowUID != null) {
			ArrayList<String> params = new ArrayList<String>();
			params.add(mRowUID);
			// The entry UID is the only parameter of the update broadcast.
			Static.sendDiaroBroadcast(getActivity(), "BROADCAST_RECEIVER_IN_DIARO", "DO_UPDATE_ENTRY_ROW", params);
		}
	}

	/**
	 * A picker changed the entry: outside edit mode a saved entry is written at once.
	 */
	private void stateChanged(boolean dateChanged) {
		// While editing, or for an unsaved entry, the change stays in state until saveEntry runs
		// later.
		if (!inEditMode && mRowUID != null) {
			saveEntry(true);
			if (dateChanged) {
				// Only date and time changes move stateDate, so only they can change the entry's
				// place in the pager.
				updatePagerPosition();
			}
		}
	}

	// moves the page when the date changed the entry's place in the list
	private void updatePagerPosition() {
		ActivityEntryViewEdit activity = getEntryActivity();
		if (mRowUID == null) {
			return;
		}
		// Nothing happens when the entry is not in the activity's list (-1) or its listed time
		// already equals stateDate. For example, a time change from 10:00 to 11:00 differs, so the
		// pager is updated.
		int pos = activity.findEntryParcelPositionByUID(mRowUID);
		if (pos != -1 && activity.currentEntriesArrayList.get(pos).timeStamp != stateDate) {
			activity.updatePager(mRowUID, stateDate);
		}
	}

	private void showCategory() {
		// These defaults stand for no category, and also for a category whose row is not found.
		String name = getString(R.string.unspecified_category_name);
		String color = "";
		String pattern = "";
		String font = "";

		if (!stateCategoryUID.equals("0")) {
			Cursor c = Static.getDB(getActivity(), getDiaroState().prefs).getCategoryByUID(stateCategoryUID);
			if (c.getCount() > 0) {
				name = c.getString(c.getColumnIndex("category_name"));
				color = c.getString(c.getColumnIndex("category_color"));
				pattern = c.getString(c.getColumnIndex("pattern"));
				font = c.getString(c.getColumnIndex("font"));
			}
			c.close();
		}

		categoryView.setText(name);
		// An empty or malformed colour string makes parseColor throw, so the bar becomes
		// transparent.
		try {
			categoryColorView.setBackgroundColor(Color.parseColor(color));
		} catch (Exception e) {
			categoryColorView.setBackgroundColor(Color.TRANSPARENT);
		}

		// the category's pattern and font
		getDiaroState().setPattern(getDiaroState().getPatternPosition(pattern == null ? "" : pattern), mainView);
		// Font position 0 keeps the default typeface (tf null). Any other position loads the asset
		// through the Typefaces cache, which returns null on failure, so the default is used then
		// as well.
		int fontPosition = getDiaroState().getFontPosition(font == null ? "" : font);
		Font fontInfo = getDiaroState().getFont(fontPosition);
		Typeface tf = null;
		if (fontPosition != 0) {
			tf = Typefaces.get(getActivity(), fontInfo.font);
		}
		entryName_EditText.setTypeface(tf, Typeface.BOLD);
		entryText_EditText.setTypeface(tf);
		// The text size comes from the font entry even when position 0 keeps the default face.
		entryText_EditText.setTextSize(fontInfo.normalSize);
	}

	private void showDate() {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(stateDate);
		DiaroState diaroState = getDiaroState();
		// Calendar months are 0-based while getMonth is passed a 1-based month, hence the + 1.
		dateView.setText(diaroState.getDayOfWeek(cal.get(Calendar.DAY_OF_WEEK), 0) + ", " + cal.get(Calendar.DAY_OF_MONTH) + " "
				+ diaroState.getMonth(cal.get(Calendar.MONTH) + 1, 0) + " " + cal.get(Calendar.YEAR));
		timeView.setText(Static.getFormattedTime(cal, diaroState.timeFormat));
	}

	private void showTags() {
		ArrayList<String> names = new ArrayList<String>();
		for (String tagUID : stateTagsUIDs.split(",")) {
			if (!tagUID.equals("")) {
				// One database lookup per tag UID.
				String tagName = Static.getDB(getActivity(), getDiaroState().prefs).getRowValueByUID("diaro_tags", tagUID, "tag_name");
				// a deleted tag is not shown
				if (tagName != null) {
					names.add(tagName);
				}
			}
		}
		tagsView.setText(Static.join(names, ", "));
		tagsView.setVisibility(names.size() > 0 ? View.VISIBLE : View.GONE);
	}

	private void showLocation() {
		// A place name wins over coordinates; with neither, the row is hidden.
		String location = stateGPSlocation.equals("") ? stateGPScoords : stateGPSlocation;
		locationView.setText(location);
		locationView.setVisibility(location.equals("") ? View.GONE : View.VISIBLE);
	}

	/**
	 * Lists the photo folder of the entry.
	 */
	private void refreshPhotos() {
		photosArrayList.clear();
		if (mRowUID != null) {
			// The folder listing decides what is shown, not the photo rows in the database.
			photosArrayList.addAll(DiaroState.readPhotoDirectoryOnSDCard(mRowUID));
		}
		photoAdapter.notifyDataSetChanged();

		int photoCount = photosArrayList.size();
		// Gallery and count are hidden when there are no photos, which is always the case for an
		// unsaved entry.
		photoGallery.setVisibility(photoCount > 0 ? View.VISIBLE : View.GONE);
		photoCountView.setVisibility(photoCount > 0 ? View.VISIBLE : View.GONE);
		photoCountView.setText(String.valueOf(photoCount));
	}

	private void startLocationDetect() {
		// Detection starts only when the entry has no location at all, so an existing one is not
		// replaced.
		if (!stateGPSlocation.equals("") || !stateGPScoords.equals("")) {
			return;
		}
		// Made visible at once because it is handed to LocationDetect.
		locationView.setVisibility(View.VISIBLE);
		locationDetect = new LocationDetect(getActivity(), locationView);
		locationDetect.locationResult = locationDetect.new LocationResult() {
			@Override
			public void gotLocation(String location, String coords) {
				Static.logError("location: " + location + ", coords: " + coords);
				// The result can arrive after the fragment is detached; nothing is changed then.
				if (getActivity() == null) {
					return;
				}
				stateGPSlocation = location;
				stateGPScoords = coords;
				showLocation();
				// Written at once only for a saved entry in view mode; otherwise it waits for the
				// next save.
				stateChanged(false);
			}
		};
		// Starts one second later on the shared handler; stopLocationDetect removes the same
		// runnable if it has not run yet.
		getDiaroState().handler.postDelayed(locationDetect.getLocation_r, 1 * 1000);
	}

	private void stopLocationDetect() {
		if (locationDetect != null) {
			locationDetect.removeGpsLocationUpdates();
			locationDetect.removeNetworkLocationUpdates();
			getDiaroState().handler.removeCallbacks(locationDetect.getLocation_r);
			locationDetect = null;
			// Called again so the row hides when nothing was found.
			showLocation();
		}
	}

	private void startForResult(Intent intent, int requestCode) {
		// DiaroState is flagged before the child activity starts.
		getDiaroState().dialogActivityIsOpen = true;
		try {
			// A failed start, such as no app handling the intent, is only logged.
			startActivityForResult(intent, requestCode);
		} catch (Exception e) {
			Static.logError("error: " + e);
		}
	}

	public void showPhotoAlertDialog() {
		String[] options = {getString(R.string.photo_from_gallery), getString(R.string.photo_from_camera)};
		new AlertDialog.Builder(getActivity())
				.setTitle(R.string.add_photo)
				.setItems(options, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Index 0 is the gallery option and 1 the camera, following the order of
						// options.
						if (which == 0) {
							selectPhoto();
						} else {
							capturePhoto();
						}
					}
				})
				.show();
	}

	private void selectPhoto() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		startForResult(intent, RC_SELECT_PHOTO);
	}

	private void capturePhoto() {
		File dir = new File(Static.PATH_TEMP);
		dir.mkdirs();
		// The temp name comes from the current time, as camera_<millis>.jpg. The camera result
		// copies this file into the entry and then deletes it.
		File photoFile = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg");
		cameraPhotoPath = photoFile.getPath();

		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
		startForResult(intent, RC_CAPTURE_PHOTO);
	}

	/**
	 * Copies a photo into the entry's photo folder and updates its photo count. A new entry is saved
	 * first, since the folder is named by its UID.
	 */
	private void addPhoto(InputStream in) {
		if (mRowUID == null) {
			// Saving even an empty entry gives it the UID that names the folder.
			saveEntry(true);
		}
		// If the insert failed there is still no UID, so the stream is closed and the photo is
		// dropped.
		if (mRowUID == null) {
			IOUtils.closeQuietly(in);
			return;
		}

		File dir = new File(Static.PATH_MEDIA_PHOTO + "/" + mRowUID);
		dir.mkdirs();
		// File names come from the current time in milliseconds.
		String fileName = "photo_" + System.currentTimeMillis() + ".jpg";
		File photoFile = new File(dir, fileName);

		try {
			OutputStream out = new FileOutputStream(photoFile);
			try {
				byte[] buffer = new byte[8192];
				int len;
				// Copies in 8 KB chunks until read returns no more bytes.
				while ((len = in.read(buffer)) > 0) {
					out.write(buffer, 0, len);
				}
			} finally {
				// The inner finally closes the file even when a read or write fails.
				out.close();
			}
		} catch (Exception e) {
			Static.logError("error: " + e);
			// A partly written file is deleted so it is not listed as a photo.
			photoFile.delete();
			return;
		} finally {
			// The input is closed in every case, success included.
			IOUtils.closeQuietly(in);
		}

		// The row is added only if absent, and refreshPhotos then lists the folder that the count
		// below is taken from.
		Static.getDB(getActivity(), getDiaroState().prefs).insertPhotoRowIfNotExist(mRowUID, fileName);
		refreshPhotos();

		ContentValues cv = new ContentValues();
		// photoCount is set from the refreshed folder list, not raised by one.
		cv.put("photoCount", photosArrayList.size());
		Static.getDB(getActivity(), getDiaroState().prefs).updateRow("diaro_entries", mRowUID, cv);
		sendEntryUpdated();
	}

	public void showSelectTagsDialog(String tagsUIDs) {
		Intent intent = new Intent(getActivity(), DialogTagsSelect.class);
		intent.putExtra("tagsUIDs", tagsUIDs);
		startForResult(intent, RC_TAGS);
	}

	public void showSelectCategoryDialog(String categoryUID) {
		Intent intent = new Intent(getActivity(), DialogCategorySelect.class);
		intent.putExtra("categoryUID", categoryUID);
		startForResult(intent, RC_CATEGORY);
	}

	public void showDateChooserDialog() {
		Intent intent = new Intent(getActivity(), DialogDate.class);
		intent.putExtra("stateDate", stateDate);
		startForResult(intent, RC_DATE);
	}

	public void showTimeChooserDialog() {
		Intent intent = new Intent(getActivity(), DialogTime.class);
		intent.putExtra("stateDate", stateDate);
		startForResult(intent, RC_TIME);
	}

	public void showLocationDialog() {
		// the dialog detects by itself
		stopLocationDetect();
		Intent intent = new Intent(getActivity(), DialogLocation.class);
		intent.putExtra("stateGPSlocation", stateGPSlocation);
		intent.putExtra("stateGPScoords", stateGPScoords);
		startForResult(intent, RC_LOCATION);
	}

	public void shareEntry() {
		String name = entryName_EditText.getText().toString();
		String text = entryText_EditText.getText().toString();

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, name);
		// Without a title only the text is shared; otherwise the title, a blank line, then the
		// text.
		intent.putExtra(Intent.EXTRA_TEXT, name.equals("") ? text : name + "\n\n" + text);
		startActivity(Intent.createChooser(intent, getString(R.string.edit_share)));
	}

	public void showEntryDeleteConfirmDialog() {
		Intent intent = new Intent(getActivity(), DialogConfirm.class);
		intent.putExtra("title", R.string.delete);
		// mRowUID is null for an unsaved page; the delete branch then only exits.
		intent.putExtra("rowUID", mRowUID);
		intent.putExtra("message", getString(R.string.edit_delete_entry));
		intent.putExtra("icon", R.drawable.ic_alerts_and_states_warning);
		startForResult(intent, RC_DELETE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Static.logError("requestCode: " + requestCode + ", resultCode: " + resultCode);

		if (requestCode == RC_CATEGORY) {
			if (resultCode == Activity.RESULT_OK) {
				// The chosen UID replaces the state; stateChanged then writes it for a saved entry
				// in view mode.
				stateCategoryUID = data.getStringExtra("categoryUID");
				showCategory();
				stateChanged(false);
			} else if (resultCode == 1) {
				// add or edit a category, then come back to the selection
				Intent intent = new Intent(getActivity(), DialogCategoryAddEdit.class);
				intent.putExtra("categoryUID", data.getStringExtra("editCategoryUID"));
				intent.putExtra("restoreCategoryUID", data.getStringExtra("restoreCategoryUID"));
				startForResult(intent, RC_CATEGORY_EDIT);
			}
		} else if (requestCode == RC_CATEGORY_EDIT) {
			// the entry's category may have been renamed
			showCategory();
			// data is null when the edit dialog returned no result; the selection then restarts
			// from the entry's own category.
			String restoreCategoryUID = data == null ? null : data.getStringExtra("restoreCategoryUID");
			showSelectCategoryDialog(restoreCategoryUID == null ? stateCategoryUID : restoreCategoryUID);
		} else if (requestCode == RC_TAGS) {
			if (resultCode == Activity.RESULT_OK) {
				// The result keeps the ",uid,uid," form that saveEntry and showTags split.
				stateTagsUIDs = data.getStringExtra("selectedTags");
				showTags();
				stateChanged(false);
			} else if (resultCode == 1) {
				Intent intent = new Intent(getActivity(), DialogTagAddEdit.class);
				intent.putExtra("tagUID", data.getStringExtra("editTagUID"));
				intent.putExtra("restoreTagsUIDs", data.getStringExtra("restoreTagsUIDs"));
				startForResult(intent, RC_TAG_EDIT);
			}
		} else if (requestCode == RC_TAG_EDIT) {
			showTags();
			// As with categories: without a result, the picker reopens with the entry's current
			// tags.
			String restoreTagsUIDs = data == null ? null : data.getStringExtra("restoreTagsUIDs");
			showSelectTagsDialog(restoreTagsUIDs == null ? stateTagsUIDs : restoreTagsUIDs);
		} else if (requestCode == RC_DATE) {
			if (resultCode == Activity.RESULT_OK) {
				Calendar cal = Calendar.getInstance();
				// Starting from stateDate keeps the hour and minute, while year, month and day are
				// replaced.
				cal.setTimeInMillis(stateDate);
				// the month comes 0-based
				cal.set(data.getIntExtra("y", 0), data.getIntExtra("m", 0), data.getIntExtra("d", 1));
				stateDate = cal.getTimeInMillis();
				showDate();
				stateChanged(true);
			}
		} else if (requestCode == RC_TIME) {
			if (resultCode == Activity.RESULT_OK) {
				// Only hour and minute change; seconds and milliseconds stay as they were in
				// stateDate.
				Calendar cal = Calendar.getInstance();
				cal.setTimeInMillis(stateDate);
				cal.set(Calendar.HOUR_OF_DAY, data.getIntExtra("hh", 0));
				cal.set(Calendar.MINUTE, data.getIntExtra("mm", 0));
				stateDate = cal.getTimeInMillis();
				showDate();
				stateChanged(true);
			}
		} else if (requestCode == RC_LOCATION) {
			if (resultCode == Activity.RESULT_OK) {
				// Either value may come back empty; when both are empty showLocation hides the
				// row.
				stateGPSlocation = data.getStringExtra("stateGPSlocation");
				stateGPScoords = data.getStringExtra("stateGPScoords");
				showLocation();
				stateChanged(false);
			}
		} else if (requestCode == RC_DELETE) {
			if (resultCode == Activity.RESULT_OK) {
				// An unsaved page has no row, so only the flag and the exit remain.
				if (mRowUID != null) {
					Static.deleteEntry(getActivity(), getDiaroState().prefs, mRowUID);
				}
				entryWasDeleted = true;
				// the list removes the entry from the result
				getEntryActivity().exitActivity();
			}
		} else if (requestCode == RC_SELECT_PHOTO) {
			// The picked content URI is opened through the ContentResolver, and addPhoto closes
			// the stream.
			if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
				try {
					addPhoto(getActivity().getContentResolver().openInputStream(data.getData()));
				} catch (Exception e) {
					Static.logError("error: " + e);
				}
			}
		} else if (requestCode == RC_CAPTURE_PHOTO) {
			// cameraPhotoPath comes from the saved state if the activity was recreated while the
			// camera was open.
			if (resultCode == Activity.RESULT_OK && cameraPhotoPath != null) {
				File photoFile = new File(cameraPhotoPath);
				try {
					// The full-size file from EXTRA_OUTPUT is used first. Only when the camera
					// wrote no file is the bitmap in the "data" extra compressed as JPEG at
					// quality 90.
					if (photoFile.exists()) {
						addPhoto(new FileInputStream(photoFile));
					} else if (data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
						// the camera gave only a small picture
						ByteArrayOutputStream bytes = new ByteArrayOutputStream();
						((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, bytes);
						addPhoto(new ByteArrayInputStream(bytes.toByteArray()));
					}
				} catch (Exception e) {
					Static.logError("error: " + e);
				}
				// The temp file is removed after the copy, or when it was never used.
				photoFile.delete();
			}
			// Cleared for every camera result, including a cancel.
			cameraPhotoPath = null;
		}
	}
}
