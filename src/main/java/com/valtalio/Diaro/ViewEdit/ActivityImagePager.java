/*
 * Shows an entry's photos, given as file paths, in a full-screen pager with a position-of-count
 * label in the action bar, and lets the user delete the photo on screen. The path list, the entry
 * row UID and the starting index come from intent extras; on recreation, saved state replaces the
 * list and the index. Deleting goes through a DialogConfirm activity started with request code 21.
 * On confirmation, onActivityResult removes the file, updates the database rows, refreshes the
 * pager and label, and broadcasts the row UID. Once no photos remain, it closes the pager.
 */
package com.valtalio.Diaro.ViewEdit;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.valtalio.Diaro.ActivityTypes.Type_SherlockActivity;
import com.valtalio.Diaro.DialogConfirm;
import com.valtalio.Diaro.Other.Static;
import com.valtalio.Diaro.R;

import java.io.File;
import java.util.ArrayList;

public class ActivityImagePager extends Type_SherlockActivity {

	private ArrayList<String> mEntryPhotos;
	private String mRowUID;
	/**
	 * Index of the photo on screen. updatePhotoNumber refreshes it from the pager on every page
	 * selection, and onActivityResult uses it to pick the photo to delete.
	 */
	private int activePhotoPosition;
	private ImagePagerAdapter photoAdapter;
	private TextView photoNumberView;

	private final String IMAGES_STATE_KEY = "IMAGES_STATE_KEY";
	private final String IMAGE_POSITION_STATE_KEY = "IMAGE_POSITION_STATE_KEY";
	private ViewPager pager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ac_image_pager);

		ActionBar actionBar = getSupportActionBar();

		// inflate the custom view from XML
		photoNumberView = (TextView) LayoutInflater.from(this).inflate(R.layout.photo_numbering, null);

		// The mask equals the value, so only DISPLAY_SHOW_CUSTOM is turned on and the other
		// display options keep their settings.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM, ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(photoNumberView, new ActionBar.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

		pager = (ViewPager) findViewById(R.id.pager);
		
		diaroState.setMainBackground(pager);

		Bundle extras = getIntent().getExtras();

		mRowUID = extras.getString("entryRowUID");
		mEntryPhotos = extras.getStringArrayList("IMAGES");
		activePhotoPosition = extras.getInt("IMAGE_POSITION", 0);

		// Saved state wins over the extras, so a recreated activity keeps deletions made before it
		// was destroyed.
		if (savedInstanceState != null) {
			mEntryPhotos = savedInstanceState.getStringArrayList(IMAGES_STATE_KEY);
			activePhotoPosition = savedInstanceState.getInt(IMAGE_POSITION_STATE_KEY);
		}

		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			public void onPageScrollStateChanged(int state) {
			}

			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			public void onPageSelected(int position) {
				updatePhotoNumber();
			}
		});

		photoAdapter = new ImagePagerAdapter(ActivityImagePager.this, mEntryPhotos);
		pager.setAdapter(photoAdapter);
		pager.setCurrentItem(activePhotoPosition);
		// Called directly so the label is set even when no page-selected event fires for the
		// starting page.
		updatePhotoNumber();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(getString(R.string.delete)).setIcon(R.drawable.ic_action_delete).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {

		// Handle item selection
		switch (item.getItemId()) {
		// action bar app icon
		case android.R.id.home:
			ActivityImagePager.this.finish();
			break;
		default:
			break;
		}

		CharSequence itemTitle = item.getTitle();

		// delete
		if (itemTitle.equals(getString(R.string.delete))) {
			showDeletePhotoConfirmation();
		}

		// Every selection, home included, returns true.
		return true;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		Static.logError("ImagePagerActivity onSaveInstanceState()");
		outState.putStringArrayList(IMAGES_STATE_KEY, mEntryPhotos);
		outState.putInt(IMAGE_POSITION_STATE_KEY, activePhotoPosition);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Copies the pager's index into activePhotoPosition and shows it one-based. For example, index
	 * 2 of five photos shows 3, then the R.string.of text, then 5.
	 */
	private void updatePhotoNumber() {
		activePhotoPosition = pager.getCurrentItem();
		int photoCount = mEntryPhotos.size();
		int photoPos = activePhotoPosition + 1;

		// update action bar view
		photoNumberView.setText(photoPos + " " + getString(R.string.of) + " " + photoCount);
	}

	// delete photo
	public void showDeletePhotoConfirmation() {
		diaroState.dialogActivityIsOpen = true;
		Intent intent = new Intent(this, DialogConfirm.class);
		intent.putExtra("title", R.string.delete);
		intent.putExtra("rowUID", "");
		intent.putExtra("message", getString(R.string.photo_delete_confirm));
		intent.putExtra("icon", R.drawable.ic_alerts_and_states_warning);
		startActivityForResult(intent, 21);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// photo delete confirmed
		if (requestCode == 21 && resultCode == Activity.RESULT_OK) {

			// Order matters here. The file name is taken before the file is deleted, and the
			// database is updated using that name. The list item at the same index is removed
			// before the new size is written as photoCount, and only then is the adapter notified.
			File photoToDelete = new File(mEntryPhotos.get(activePhotoPosition));
			// get file name since photo might have different resolutions but same filenames
			String fileName = photoToDelete.getName();
			Static.deleteFileOrDirectory(photoToDelete);

			Static.logError("ImagePagerActivity onActivityResult INTENT_DIALOG_CONFIRM_PHOTO_DELETE activePhotoPosition: " + activePhotoPosition + ", mRowUID: " + mRowUID + ", fileName: " + fileName);

			// updates database accordingly
			Static.getDB(this, diaroState.prefs).updatePhotoRowOnDelete(mRowUID, fileName);

			// remove photo from list
			mEntryPhotos.remove(activePhotoPosition);
			// the entry's photo count follows the photos left
			ContentValues cv = new ContentValues();
			cv.put("photoCount", mEntryPhotos.size());
			Static.getDB(this, diaroState.prefs).updateRow("diaro_entries", mRowUID, cv);
			// inform adapter
			photoAdapter.notifyDataSetChanged();

			// finish only asks the activity to close, so the label update and the broadcast below
			// still run.
			if (mEntryPhotos.size() == 0) {
				// ask this activity to close
				ActivityImagePager.this.finish();
			}

			// set new activePhotoPosition and update photo number
			updatePhotoNumber();

			// update entry fragment
			ArrayList<String> params = new ArrayList<String>();
			params.add(mRowUID);
			// The broadcast carries the row UID as its only parameter, naming the entry row to
			// update.
			Static.sendDiaroBroadcast(this, "BROADCAST_RECEIVER_IN_DIARO", "DO_UPDATE_ENTRY_ROW", params);
		}
	}

}
