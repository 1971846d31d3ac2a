/*
 * Shows a set of diary entries as swipeable pages, one FragmentEntry per page, and passes
 * action-bar and back-key commands to the page on screen. The entry list comes from the launching
 * intent on a fresh start, or from the saved state bundle on recreation. It is handed to
 * MyPagerAdapter, and updatePager re-sorts it when an entry's timestamp changes. The pagerIsReady
 * flag is cleared on recreation and when a swipe starts, and set again by the adapter's ready
 * callback; it decides whether the options menu gets items and whether menu selections are acted
 * on. exitActivity can return the current entry and the list to the caller.
 */
package com.valtalio.Diaro.ViewEdit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.valtalio.Diaro.ActivityTypes.Type_SherlockFragmentActivity;
import com.valtalio.Diaro.Other.CustomViewPager;
import com.valtalio.Diaro.Other.EntryParcel;
import com.valtalio.Diaro.Other.Static;
import com.valtalio.Diaro.R;
import com.viewpagerindicator.PageIndicator;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.Collections;

public class ActivityEntryViewEdit extends Type_SherlockFragmentActivity{

	public MyPagerAdapter mMyPagerAdapter;
	public CustomViewPager mViewPager;
	public PageIndicator mPageIndicator;

	public Bundle extras;
	public long filterDate;
	public String filterCategoryUID;
	public String clickedEntryUID;
	public int touchOffset;
	/**
	 * The list stays empty and the count stays 1 unless they are filled from the intent or the
	 * saved state. The adapter receives both values as they stand, so a restore without a saved
	 * list passes an empty list with count 1.
	 */
	public ArrayList<EntryParcel> currentEntriesArrayList = new ArrayList<EntryParcel>();
	public int currentEntriesCount = 1;

	/**
	 * Cleared while the pager is settling, after recreation or when a swipe starts. Until the
	 * adapter's ready callback sets it again, onCreateOptionsMenu adds no items and
	 * onMenuItemSelected ignores selections.
	 */
	public boolean pagerIsReady = true;
	/**
	 * Set once the menu items have been added and never cleared, so after the first full build the
	 * ready callback no longer asks for a rebuild.
	 */
	public boolean menuCreated = false;

	/**
	 * Bundle key for the entry list. onSaveInstanceState writes it only for a non-empty list,
	 * which is why onCreate checks the value read back for null.
	 */
	private static final String CURRENT_ENTRIES_STATE_KEY = "CURRENT_ENTRIES_STATE_KEY";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Static.logError("savedInstanceState: " + savedInstanceState);

		super.onCreate(savedInstanceState);

		setContentView(R.layout.view_edit_entry);

		extras = getIntent().getExtras();

		Static.logError("extras: " + extras);
		
		touchOffset = Static.getPixels(10, this);

		filterCategoryUID = extras.getString("filterCategoryUID");
		filterDate = extras.getLong("date");

		// A missing entryUID becomes the empty string, which the checks below treat as no clicked
		// entry: the intent's list is then not read and no page is preselected.
		clickedEntryUID = extras.getString("entryUID");
		if (clickedEntryUID==null){
			clickedEntryUID = "";
		}

		// force pager to hide view on display
		if (savedInstanceState != null) {
			pagerIsReady = false;
		}

		// The intent's list is used only on a fresh start; on recreation the saved list below
		// takes its place.
		if (savedInstanceState == null && !clickedEntryUID.equals("")) {
			currentEntriesArrayList = extras.getParcelableArrayList("currentEntries");

			currentEntriesCount = currentEntriesArrayList.size();
		}

		if (savedInstanceState != null) {
			ArrayList<EntryParcel> entries_ArrayList_FromState = savedInstanceState.getParcelableArrayList(CURRENT_ENTRIES_STATE_KEY);

			if (entries_ArrayList_FromState != null) {
				currentEntriesArrayList = savedInstanceState.getParcelableArrayList(CURRENT_ENTRIES_STATE_KEY);

				currentEntriesCount = currentEntriesArrayList.size();
			}
		}

		mMyPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), currentEntriesArrayList, currentEntriesCount);

		// pager state
		mMyPagerAdapter.setOnOnPagerIsReadyListener(new MyPagerAdapter.OnPagerIsReadyListener() {

			@Override
			public void OnPagerIsReady() {
				// only allow this after current fragment is ready (since most data is changed there)
				if (getCurrentFragmentEntry().mNum == mViewPager.getCurrentItem() && pagerIsReady == false && mViewPager.isNowSwiping == false) {
					Static.logError("mNum: " + getCurrentFragmentEntry().mNum + ", inEditMode: " + getCurrentFragmentEntry().inEditMode);

					pagerIsReady = true;

					// An mNum of -1 or an already built menu skips the rebuild; otherwise
					// supportInvalidateOptionsMenu makes onCreateOptionsMenu run again, now with
					// pagerIsReady true.
					if (getCurrentFragmentEntry().mNum == -1 || menuCreated) {
					} else {
						supportInvalidateOptionsMenu();
					}
				}
			}
		});

		mViewPager = (CustomViewPager) findViewById(R.id.ENTRY_PAGER);
		mViewPager.setAdapter(mMyPagerAdapter);

		// pager state
		mViewPager.setOnSwipingStatusChangeListener(new CustomViewPager.OnSwipingStatusChangeListener() {

			@Override
			public void onSwipingStatusChanged(boolean isNowSwiping) {
				Static.logError("isNowSwiping: " + isNowSwiping);

				// disable home button while swiping is in progress
				getSupportActionBar().setHomeButtonEnabled(!isNowSwiping);

				// Only the start of a swipe changes readiness; the end of a swipe leaves it to the
				// adapter's ready callback.
				if (isNowSwiping == true) {
					// force pager to hide view on display
					pagerIsReady = false;
				}

			}
		});

		if (!clickedEntryUID.equals("")) {
			// findEntryParcelPositionByUID returns -1 when the clicked entry is not in the list.
			mViewPager.setCurrentItem(findEntryParcelPositionByUID(clickedEntryUID));
		}

		// pager tabs
		mPageIndicator = (UnderlinePageIndicator) findViewById(R.id.INDICATOR);
		mPageIndicator.setViewPager(mViewPager);

		diaroState.showBanners();

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		Static.logError("outState: " + outState);

		// save entries parcelable arraylist to state bundle
		if (currentEntriesArrayList.size() > 0) {
			outState.putParcelableArrayList(CURRENT_ENTRIES_STATE_KEY, currentEntriesArrayList);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		Static.logError("savedInstanceState: " + savedInstanceState);

	}

	/**
	 * Scans the list in order and returns the index of the first parcel whose entryUID equals the
	 * argument, or -1 if none does. For example, with UIDs a, b, c, looking up c returns 2. The
	 * local count shadows the field of the same name, which stays unchanged.
	 */
	public int findEntryParcelPositionByUID(String entryUID) {
		int currentEntriesCount = currentEntriesArrayList.size();

		for (int i = 0; i < currentEntriesCount; i++) {
			EntryParcel entryParcel = currentEntriesArrayList.get(i);

			if (entryParcel.entryUID.equals(entryUID)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Casts the adapter's mCurrentPrimaryItem to FragmentEntry. It can be null, which
	 * onCreateOptionsMenu checks before reading inEditMode.
	 */
	public FragmentEntry getCurrentFragmentEntry() {
		return (FragmentEntry) mMyPagerAdapter.mCurrentPrimaryItem;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		boolean menu_has_created = true;

		Static.logError("pagerIsReady: " + pagerIsReady + ", mViewPager.isNowSwiping: " + mViewPager.isNowSwiping);

		// When the pager is not ready the menu stays empty but true is still returned. A later
		// invalidation from the ready callback fills it.
		if (pagerIsReady) {
			menu_has_created = true;

			menuCreated = true;

			menu.add(getString(R.string.add_photo)).setIcon(R.drawable.ic_content_picture).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);

			menu.add(getString(R.string.tags)).setIcon(R.drawable.ic_collections_labels).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);

			// The third action item switches between save and edit depending on whether the
			// current page is in edit mode; onMenuItemSelected tells the two apart by title.
			if (getCurrentFragmentEntry() != null && getCurrentFragmentEntry().inEditMode) {
				menu.add(getString(R.string.save)).setIcon(R.drawable.ic_navigation_accept).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
			} else {
				menu.add(getString(R.string.edit_diaro)).setIcon(R.drawable.ic_content_edit).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
			}

			menu.add(getString(R.string.category)).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);

			menu.add(getString(R.string.date)).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);

			menu.add(getString(R.string.time)).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);

			menu.add(getString(R.string.location)).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);

			menu.add(getString(R.string.edit_share)).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);

			menu.add(getString(R.string.delete)).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);

			return super.onCreateOptionsMenu(menu);

		} else {
			return menu_has_created;
		}

	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {

		CharSequence itemTitle;
		boolean returnValue;

		// do not handle items while the activity is paused or the pager is not settled
		if (diaroState.activityIsPaused || !pagerIsReady || mViewPager.isNowSwiping) {
			return super.onMenuItemSelected(featureId, item);
		}
		// A selection made while the primary fragment is not the page on screen goes to super, so
		// it is not applied to the wrong entry.
		if (getCurrentFragmentEntry().mNum != mViewPager.getCurrentItem()) {
			return super.onMenuItemSelected(featureId, item);
		}

		// Handle item selection
		switch (item.getItemId()) {
		// action bar app icon
		case android.R.id.home:
			exitActivity();
			break;
		default:
			break;
		}

		// Items are added without ids, so they are matched by comparing the title with the same
		// string resources used in onCreateOptionsMenu. A title that matches none of them is still
		// reported as handled.
		itemTitle = item.getTitle();

		// add photo
		if (itemTitle.equals(getString(R.string.add_photo))) {
			// show dialog for photo selection
			getCurrentFragmentEntry().showPhotoAlertDialog();
		}

		// tags
		else if (itemTitle.equals(getString(R.string.tags))) {
			// show tags dialog
			getCurrentFragmentEntry().showSelectTagsDialog(getCurrentFragmentEntry().stateTagsUIDs);
		}

		// category
		else if (itemTitle.equals(getString(R.string.category))) {
			// show category dialog
			getCurrentFragmentEntry().showSelectCategoryDialog(getCurrentFragmentEntry().stateCategoryUID);
		}

		// Entry date
		else if (itemTitle.equals(getString(R.string.date))) {
			getCurrentFragmentEntry().showDateChooserDialog();
		}

		// Entry time
		else if (itemTitle.equals(getString(R.string.time))) {
			getCurrentFragmentEntry().showTimeChooserDialog();
		}

		// location
		else if (itemTitle.equals(getString(R.string.location))) {
			getCurrentFragmentEntry().showLocationDialog();
		}

		// share
		else if (itemTitle.equals(getString(R.string.edit_share))) {
			getCurrentFragmentEntry().shareEntry();
		}

		// delete
		else if (itemTitle.equals(getString(R.string.delete))) {
			getCurrentFragmentEntry().showEntryDeleteConfirmDialog();
		}

		// edit
		else if (itemTitle.equals(getString(R.string.edit_diaro))) {
			getCurrentFragmentEntry().goToEditMode(getCurrentFragmentEntry().entryName_EditText, 0);
		}

		// save
		else if (itemTitle.equals(getString(R.string.save))) {
			getCurrentFragmentEntry().saveAndExitEditMode();
		}

		returnValue = true;

		return returnValue;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean returnValue;

		switch (keyCode) {
		// Back is handled on key up and goes through exitActivity, so the result intent is set
		// before the activity finishes.
		case KeyEvent.KEYCODE_BACK:
			exitActivity();
			returnValue = true;
			break;
		default:
			returnValue = super.onKeyUp(keyCode, event);
			break;
		}
		return returnValue;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Only logs. getIntent is not replaced, so the values read in onCreate stay those of the
		// launching intent.
		Static.logError("intent: " + intent.getAction());
	}

	/**
	 * Sets a RESULT_OK intent only when the current page has an mRowUID, carrying that UID, its
	 * deleted flag and the entry list, which may have been re-sorted; otherwise no result is set.
	 * The activity then finishes. When diaroState.openedFromWidget is set, it also broadcasts a
	 * refresh request and moves the task to the background.
	 */
	public void exitActivity() {
		Static.logError("");

		// send result back
		if (getCurrentFragmentEntry().mRowUID != null) {
			Intent resultIntent = new Intent();

			// pass entryUID and entry deleted result
			resultIntent.putExtra("entryUID", getCurrentFragmentEntry().mRowUID);
			resultIntent.putExtra("entryWasDeleted", getCurrentFragmentEntry().entryWasDeleted);

			// pass currentEntries list if it is not empty
			if (currentEntriesArrayList.size() > 0) {
				resultIntent.putParcelableArrayListExtra("currentEntries", currentEntriesArrayList);
			}

			setResult(Activity.RESULT_OK, resultIntent);

		}

		// close this activity
		finish();

		Static.logError("stateObject.openedFromWidget: " + diaroState.openedFromWidget);

		// opened from widget
		if (diaroState.openedFromWidget) {

			// ask Diaro to refresh its entries list
			Static.sendDiaroBroadcast(this, "BROADCAST_RECEIVER_IN_DIARO", "DO_REFRESH_ENTRIES", null);

			// move the task to the background
			moveTaskToBack(true);
		}

	}
	
	/**
	 * Gives an entry a new timestamp and keeps the pages in order. It changes the parcel's
	 * timeStamp, re-sorts the list with Static.entriesParcelsComparator, and hands the before and
	 * after indexes to the adapter. Then the adapter and the indicator are notified and the pager
	 * jumps to the entry's new page. The entry must be in the list, since its index is used
	 * directly. For example, if the comparator places the entry at index 0 last in a five-entry
	 * list, oldPosition is 0 and newPosition is 4.
	 */
	public void updatePager(String entryUID, long newDate) {
		int oldPos = findEntryParcelPositionByUID(entryUID);
		
		currentEntriesArrayList.get(oldPos).timeStamp = newDate;
		
		Collections.sort(currentEntriesArrayList, new Static.entriesParcelsComparator());

		int newPos = findEntryParcelPositionByUID(entryUID);

		mMyPagerAdapter.oldPosition = oldPos;
		mMyPagerAdapter.newPosition = newPos;
		mMyPagerAdapter.notifyDataSetChanged();
		mPageIndicator.notifyDataSetChanged();
		mViewPager.setCurrentItem(newPos);

	}


}
