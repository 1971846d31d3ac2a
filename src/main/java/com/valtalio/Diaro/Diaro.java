/*
 * Runs the diary's main screen, showing entries either as a list with pinned month headers or
 * through a calendar, chosen from the action-bar spinner and remembered in preferences. A
 * category, search text and tag filter are kept in shared fields; these feed the header labels and
 * the SQL that an async task runs to reload entries, and the back key clears them one at a time.
 * Dialog activities send their outcome back through onActivityResult by request code, which sets
 * refresh flags. A broadcast receiver lets the service ask for refreshes or sync-status updates.
 * onCreate must build the views before any view switch or reload touches them.
 */
package com.valtalio.Diaro;

import android.app.Activity;
import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.provider.SearchRecentSuggestions;
import android.text.format.Time;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.amazon.inapp.purchasing.PurchasingManager;
import com.valtalio.Diaro.ActivityTypes.Type_SlidingFragmentActivity;
import com.valtalio.Diaro.Billing.ActivityProVersion;
import com.valtalio.Diaro.Billing.AmazonPurchaseObserver;
import com.valtalio.Diaro.Billing.IabHelper;
import com.valtalio.Diaro.Billing.IabResult;
import com.valtalio.Diaro.Billing.Inventory;
import com.valtalio.Diaro.Calendar.CalendarView;
import com.valtalio.Diaro.Other.CheckVersionAsync;
import com.valtalio.Diaro.Other.DialogWelcomePopup;
import com.valtalio.Diaro.Other.EntryParcel;
import com.valtalio.Diaro.Other.OptionsMenuParcel;
import com.valtalio.Diaro.Other.SqlPair;
import com.valtalio.Diaro.Other.Static;
import com.valtalio.Diaro.PinnedHeader.PinnedHeaderListView;
import com.valtalio.Diaro.Settings.ActivitySettings;
import com.valtalio.Diaro.Tags.TagInfo;
import com.valtalio.Diaro.ViewEdit.ActivityEntryViewEdit;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Also handles clicks on list rows and action-bar spinner selections. The side menu, shared state,
 * preferences and sync flag it uses are inherited from the base activity.
 */
public class Diaro extends Type_SlidingFragmentActivity implements AdapterView.OnItemClickListener,
        ActionBar.OnNavigationListener {
	
	/**
	 * Stays 0 if the package lookup fails. Because the stored codes also default to 0, neither the
	 * welcome popup nor the version check can then fire, since both need this value to be strictly
	 * greater.
	 */
	public int appVersionCode;
	/**
	 * Cached copy of the version code the welcome popup was last shown for. It is refreshed after
	 * the popup returns, so it is not compared against a stale value.
	 */
	private int welcomePopupVersionCodeFromPrefs;

	private CheckVersionAsync checkVersionAsync;

	public CalendarView calendarView;

	public LinearLayout entriesLoader;
	public ImageView entriesLoaderImg;
    public TextView textNoEntries;

	public ListAdapter entriesAdapter;
	protected PinnedHeaderListView entries_ListView;
    public LinearLayout topLine;
	public TextView topLineTags;
    public TextView topLineCategory;
    public TextView topLineSearch;
    public TextView topLineGeneral;
    public TextView topLineCount;
	
	/**
	 * Bundle keys under which onSaveInstanceState stores values. onCreate or
	 * onRestoreInstanceState reads them back, so each key has to match on both sides.
	 */
	private final String SIDEMENU_SCROLL_VIEW_Y_POSITION_STATE_KEY = "SIDEMENU_SCROLL_VIEW_Y_POSITION_STATE_KEY";
	
	private final String LIST_STATE_KEY = "LIST_STATE_KEY";
	private final String LIST_POSITION_STATE_KEY = "LIST_POSITION_STATE_KEY";
	private final String ITEM_POSITION_STATE_KEY = "ITEM_POSITION_STATE_KEY";
	
	private final String LAST_VIEWED_ENTRY_UID_STATE_KEY = "LAST_VIEWED_ENTRY_UID_STATE_KEY";
	private final String FILTER_CATEGORY_UID_STATE_KEY = "FILTER_CATEGORY_UID_STATE_KEY";	
	private final String FILTER_TAGS_STATE_KEY = "FILTER_TAGS_STATE_KEY";
	private final String SEARCH_TEXT_STATE_KEY = "SEARCH_TEXT_STATE_KEY";

	private final String SIDEMENU_OPEN_STATE_KEY = "SIDEMENU_OPEN_STATE_KEY";
	private final String VERSION_CHECKED_STATE_KEY = "VERSION_CHECKED_STATE_KEY";	
	
	private final String PURCHASES_RESTORED_STATE_KEY = "PURCHASES_RESTORED_STATE_KEY";

	private final String CALENDAR_CURRENT_VIEW_STATE_KEY = "CALENDAR_CURRENT_VIEW_STATE_KEY";
	private final String CALENDAR_CURRENT_YEAR_STATE_KEY = "CALENDAR_CURRENT_YEAR_STATE_KEY";
	private final String CALENDAR_CURRENT_MONTH_STATE_KEY = "CALENDAR_CURRENT_MONTH_STATE_KEY";
	private final String CALENDAR_CURRENT_DAY_STATE_KEY = "CALENDAR_CURRENT_DAY_STATE_KEY";
		
	/**
	 * Pending scroll restore: the saved list state, the first visible position and that row's top
	 * offset. sortAndNotifyEntriesList applies them once, after entries have loaded, and then
	 * clears mListState.
	 */
	private Parcelable mListState = null;
	private int mListPosition = 0;
	private int mItemPosition = 0;
	
	/**
	 * These values are also the positions in the navigation spinner, because
	 * onNavigationItemSelected passes the spinner position straight through as a main-view ID.
	 */
	public final int MAINVIEW_LIST = 0;
	public final int MAINVIEW_CALENDAR = 1;
	
	/**
	 * Holds -1 only until onCreate reads the last view from preferences.
	 */
	public int activeMainView = -1;
	
	/**
	 * Start and end uptimes used to log how long startup took, both at the end of onCreate and
	 * again in onResume.
	 */
	public long startnowDB;
	public long endnowDB;
	
	/**
	 * Rows and month-year header keys handed to the list adapter. Code here changes them in place
	 * and then calls notifyDataSetChanged or rebuilds the indexer.
	 */
	public ArrayList<EntryInfo> entriesArrayList = new ArrayList<EntryInfo>();
	public ArrayList<String> entriesMonthYearArrayList = new ArrayList<String>();
    /**
     * An empty string means no search or category filter. A category value of "0" selects entries
     * without a category. An empty tag list means no tag filter.
     */
    public String activeSearchText = "";
    public String filterCategoryUID = "";
    public ArrayList<String> filterTagsArrayList = new ArrayList<String>();
	/**
	 * Set whenever an entry is opened, including null for a new entry, and replaced by the UID the
	 * editor returns.
	 */
	public String lastViewedEntryUID = "";
	
	/**
	 * Set from saved state when the side menu was open. onResume reopens the menu once and then
	 * clears the flag.
	 */
	private boolean openMenu = false;
	/**
	 * One-shot flag, kept across recreation, that stops the version check from starting again. It
	 * becomes true only once the check task has actually been started.
	 */
	private boolean versionChecked;
	
	public int sideMenuListYPosition = 0;

    /**
     * Kept across recreation so purchase restore runs at most once in this activity's life, not on
     * every onStart.
     */
    private boolean purchasesRestored;

    public LinearLayout mainViewList;
    public LinearLayout mainViewCalendar;

	public ProgressBar syncProgressBar;
	
	private GetEntriesAsync getEntriesAsyncTask;
	
	/**
	 * Lightweight parcels for the current entries. They are sent to the entry editor and replaced
	 * by the list it returns.
	 */
	public ArrayList<EntryParcel> currentEntriesArrayList = new ArrayList<EntryParcel>();

	/**
	 * Registered at the start of onCreate and unregistered in onDestroy. It reacts to refresh and
	 * sync-status broadcasts.
	 */
	private BroadcastReceiver myReceiver = new MyReceiver();

    @Override
	public void onCreate(Bundle savedInstanceState) {

        // Taken before super.onCreate so the logged startup time covers the whole creation.
        startnowDB = SystemClock.uptimeMillis();

		super.onCreate(savedInstanceState);
        registerReceiver(myReceiver, new IntentFilter("BROADCAST_RECEIVER_IN_DIARO"));

		// On recreation, restore the filters, the last entry and the one-shot flags. This keeps
		// the version check and purchase restore from repeating and lets onResume reopen the side
		// menu.
		if (savedInstanceState != null) {
			lastViewedEntryUID = savedInstanceState.getString(LAST_VIEWED_ENTRY_UID_STATE_KEY);
			filterCategoryUID = savedInstanceState.getString(FILTER_CATEGORY_UID_STATE_KEY);
			filterTagsArrayList = savedInstanceState.getStringArrayList(FILTER_TAGS_STATE_KEY);
			activeSearchText = savedInstanceState.getString(SEARCH_TEXT_STATE_KEY);
			versionChecked = savedInstanceState.getBoolean(VERSION_CHECKED_STATE_KEY);
            purchasesRestored = savedInstanceState.getBoolean(PURCHASES_RESTORED_STATE_KEY);
			openMenu = savedInstanceState.getBoolean(SIDEMENU_OPEN_STATE_KEY);
			sideMenuListYPosition = savedInstanceState.getInt(SIDEMENU_SCROLL_VIEW_Y_POSITION_STATE_KEY);
		}
		
		// Created after the saved filters are restored, because the side menu may read them.
		sideMenu = new DiaroSideMenu(this, sideMenuLayout);

        // Spinner entries come from R.array.tabs. Their order has to match MAINVIEW_LIST and
        // MAINVIEW_CALENDAR.
        ArrayAdapter<CharSequence> list = ArrayAdapter.createFromResource(getSupportActionBar().getThemedContext(),
                R.array.tabs, R.layout.sherlock_spinner_item);
        list.setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);
        getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
        getSupportActionBar().setListNavigationCallbacks(list, this);

        // Restores the view last chosen by onSelectMainViewItem, defaulting to the list.
        activeMainView = diaroState.prefs.getInt("diaro.last_mainview", MAINVIEW_LIST);

        // createMainViews has to run first: it assigns mainViewList, calendarView and
        // entries_ListView, which switchMainView and any reload use.
        createMainViews();
        switchMainView();

        try {
            appVersionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {}

        // Loaded here so that onResume's showWelcomePopupDialog has a value to compare against.
        getWelcomePopupVersionCodeFromPrefs();

        // If this triggers onNavigationItemSelected, the call does nothing, because the position
        // equals activeMainView.
        getSupportActionBar().setSelectedNavigationItem(activeMainView);

        boolean restarted = false;
        try {
            // getExtras() returns null when the launching intent carries no extras. The catch then
            // leaves restarted false.
            restarted = getIntent().getExtras().getBoolean("restarted");
        } catch (Exception e) {}

        // auto sync only on a fresh start, not after state restore or restart
        if(savedInstanceState == null && !restarted) {
            // restartActivity sets the restarted extra, so a restart requested from settings does
            // not start another auto sync.
            Static.sendDiaroBroadcast(this, "BROADCAST_RECEIVER_IN_SERVICE", "DO_AUTO_SYNC", null);
        }

        // Unlike auto sync, these two requests are sent on every creation, including after a
        // restore or restart.
        Static.sendDiaroBroadcast(this, "BROADCAST_RECEIVER_IN_SERVICE", "DO_RESTORE_SYNC_STATUS", null);
        Static.sendDiaroBroadcast(this, "BROADCAST_RECEIVER_IN_SERVICE", "DO_READ_SD_PHOTOS", null);

        // Measures uptime from the start of onCreate to here, in milliseconds.
        endnowDB = SystemClock.uptimeMillis();
        Static.logError("testtime: " + (endnowDB - startnowDB) + " ms");
	}

    @Override
    public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
        // Items are added without IDs. onMenuItemSelected tells them apart by comparing titles to
        // these same strings, so the titles must stay distinct.
        menu.add(getString(R.string.search_hint))
                .setIcon(R.drawable.ic_action_search)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        menu.add(getString(R.string.add_diaro_message))
                .setIcon(R.drawable.ic_content_new)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        // Exactly one of the two sync items is added, depending on whether a sync is running when
        // the menu is built. Both are routed to the same side-menu action.
        if (syncInProgress) {
            menu.add(getString(R.string.cancel_sync))
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        } else {
            menu.add(getString(R.string.sync_now))
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        }
        menu.add(getString(R.string.settings_header))
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onNavigationItemSelected(int itemPosition, long itemId) {
        Static.logError("itemPosition: " + itemPosition + ", itemId: " + itemId);
        // Selecting the view that is already showing is ignored, so the list is not reloaded for
        // nothing.
        if(itemPosition != activeMainView) {
            onSelectMainViewItem(itemPosition);
        }
        return true;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // Handle onOptionsItemSelected here.
        if(!diaroState.activityIsPaused) {
            switch (item.getItemId()) {
                case android.R.id.home:
                    // app icon in action bar clicked; toggle side menu
                    toggle();
                    break;
            }
        } else {
            return true;
        }

        // The home item has already toggled the side menu above. Every other item is matched by
        // title.
        CharSequence itemTitle = item.getTitle();

        if(itemTitle.equals(getString(R.string.search_hint))) {
            onSearchRequested();
        }
        else if(itemTitle.equals(getString(R.string.add_diaro_message))) {
            // A null UID in edit mode opens the editor for a new entry.
            showEntry(null, true);
        }
        else if(itemTitle.equals(getString(R.string.settings_header))) {
            sideMenu.openSettingsActivity();
        }
        else if(itemTitle.equals(getString(R.string.sync_now)) || itemTitle.equals(getString(R.string.cancel_sync))) {
            sideMenu.syncButtonAction();
        }

        return true;
    }



    @Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Static.logError("");

		// save ListView state
		mListState = entries_ListView.onSaveInstanceState();
		outState.putParcelable(LIST_STATE_KEY, mListState);

        mListPosition = entries_ListView.getFirstVisiblePosition();
        outState.putInt(LIST_POSITION_STATE_KEY, mListPosition);

        View itemView = entries_ListView.getChildAt(0);
        // An empty list has no child view, so the offset falls back to 0.
        mItemPosition = itemView == null ? 0 : itemView.getTop();
        outState.putInt(ITEM_POSITION_STATE_KEY, mItemPosition);

		outState.putInt(SIDEMENU_SCROLL_VIEW_Y_POSITION_STATE_KEY, sideMenu.scrollView.getScrollY());
		
		outState.putString(LAST_VIEWED_ENTRY_UID_STATE_KEY, lastViewedEntryUID);
		outState.putString(FILTER_CATEGORY_UID_STATE_KEY, filterCategoryUID);
		outState.putStringArrayList(FILTER_TAGS_STATE_KEY, filterTagsArrayList);		
		outState.putString(SEARCH_TEXT_STATE_KEY, activeSearchText);
		// Records whether the side menu is showing at this moment, so onResume can reopen it.
		outState.putBoolean(SIDEMENU_OPEN_STATE_KEY, getSlidingMenu().isBehindShowing());
		outState.putBoolean(VERSION_CHECKED_STATE_KEY, versionChecked);
        outState.putBoolean(PURCHASES_RESTORED_STATE_KEY, purchasesRestored);

        // Calendar position is saved only in calendar mode. onRestoreInstanceState reads it back
        // under the same condition.
        if(activeMainView == MAINVIEW_CALENDAR) {
            outState.putInt(CALENDAR_CURRENT_VIEW_STATE_KEY, calendarView._currentView);
            outState.putInt(CALENDAR_CURRENT_YEAR_STATE_KEY, calendarView._currentYear);
            outState.putInt(CALENDAR_CURRENT_MONTH_STATE_KEY, calendarView._currentMonth);
            outState.putInt(CALENDAR_CURRENT_DAY_STATE_KEY, calendarView._currentDay);
        }
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Static.logError("requestCode, resultCode: " + requestCode + ", " + resultCode);

		// Branches only set flags. The refreshes run once at the end in a fixed order: categories,
		// tags, filtering, then the header text and list re-sort. This way a result needing
		// several refreshes triggers each only once.
		boolean refreshCategories = false;
        boolean refreshTags = false;
        boolean doFiltering = false;
        boolean notifyEntries = false;

		// returned from welcome popup
		if (requestCode == 22) {
			// onActivityResult runs before onResume, so the in-memory value already matches the
			// code saved when the popup opened. showWelcomePopupDialog therefore does not open it
			// again.
			getWelcomePopupVersionCodeFromPrefs();
		}

		// When the returned data asks for a restart, result code 1 reopens settings for a result
		// with the restart extra set. Any other code restarts this activity.
		if (requestCode == 9) {
			if (data != null) {
				boolean resultRestart = data.getExtras().getBoolean("resultRestart");
				Static.logError("resultRestart: " + resultRestart);
				if (resultRestart) {
					if (resultCode == 1) {
						Intent intent = new Intent(this, ActivitySettings.class);
						intent.putExtra("resultRestart", true);
						startActivityForResult(intent, 9);

					} else {
						restartActivity();
					}
				}
			}
		}

		// returned from new version available dialog
		else if (requestCode == 31) {
			// A positive answer in the new-version dialog opens the app's store listing.
			if (resultCode == DialogInterface.BUTTON_POSITIVE) {
				Static.openDiaroInGooglePlay(this);
			}
		}

		// returned from exit dialog
		else if (requestCode == 19) {
            if (resultCode == DialogInterface.BUTTON_POSITIVE) {
                // user pressed "Ok" in exit dialog
                destroyAndExit(true);
            } else if (resultCode == 1) {
                // user pressed Buy Now in exit dialog, so we request buy dialog to open
                diaroState.goToBuyProVersionActivity();
            }
		}

		else if (requestCode == 2) {
			// Result from the entry viewer/editor started by showEntry with request 2.
			if (resultCode == Activity.RESULT_OK) {
				// get changed entries and remove old and deleted
				Bundle extras = data.getExtras();

				// get changed entries as parcels
				ArrayList<EntryParcel> resultEntriesArrayList = extras.getParcelableArrayList("currentEntries");

				// The editor's parcel list replaces the local one only when it was returned.
				if (resultEntriesArrayList != null) {
					currentEntriesArrayList = resultEntriesArrayList;
				}

				// get last edited entry
				String entryUID = extras.getString("entryUID");

				// A returned UID means an entry was edited. The list is re-sorted and the
				// categories refreshed when the flags are applied.
				if (entryUID != null) {
					lastViewedEntryUID = entryUID;
					notifyEntries = true;
                    refreshCategories = true;
				}

				Static.logError("entryUID: " + entryUID);

				// get info if we removed last entry
				boolean entryWasDeleted = extras.getBoolean("entryWasDeleted");
				// After a deletion the row is dropped from memory. With a filter active the
				// filtered view is rebuilt; otherwise re-sorting the remaining rows is enough.
				if (entryWasDeleted) {
					removeEntryFromArrayList(entryUID);
					if(anyFilterIsActive()) {
						doFiltering = true;
					} else {
						notifyEntries = true;
					}
				}
			}
		} else if (requestCode == 30) {
			// Result of the long-press options menu. Each option string is matched separately
			// against the view, edit and delete choices.
			if (resultCode == Activity.RESULT_OK) {
				Bundle extras = data.getExtras();
				String entryUID = extras.getString("rowUID");
				String option = extras.getString("option");
				if(option.equals("view")) {
					// view
					showEntry(entryUID, false);
				}
				if(option.equals("edit")) {
					// edit
					showEntry(entryUID, true);
				}
				if(option.equals("delete")) {
					// delete
					showEntryDeleteConfirmDialog(entryUID);
				}
			}
		}

		else if (requestCode == 20) {
			// Result of showEntryDeleteConfirmDialog. The row is deleted in the database and then
			// removed from both in-memory lists, so nothing has to be reloaded.
			if (resultCode == DialogInterface.BUTTON_POSITIVE) {
				String entryUID = data.getExtras().getString("rowUID");
				Static.deleteEntry(this, diaroState.prefs, entryUID);
				removeEntryFromArrayList(entryUID);
                notifyEntries = true;
                refreshCategories = true;
			}
		}

		else if (requestCode == 7) {
			if (resultCode == Activity.RESULT_OK) {
				// A positive result here refreshes the category list and re-runs the active
				// filter.
				refreshCategories = true;
                doFiltering = true;
			}

		}

		else if (requestCode == 28) {
			// Category options menu result. The edit and delete options open the side menu's
			// matching dialogs for the returned category UID.
			if (resultCode == Activity.RESULT_OK) {
				Bundle extras = data.getExtras();
				String categoryUID = extras.getString("rowUID");
				String option = extras.getString("option");
				if(option.equals("edit")) {
					sideMenu.showCategoryAddEditDialog(categoryUID);
				}
				if(option.equals("delete")) {
					sideMenu.showCategoryDeleteConfirmDialog(categoryUID);
				}
			}
		}

		else if (requestCode == 29) {
			// Confirmed category deletion. The side menu deletes it, then categories and the
			// filtered view are refreshed.
			if (resultCode == DialogInterface.BUTTON_POSITIVE) {
				String rowUID = data.getExtras().getString("rowUID");
                sideMenu.deleteCategory(rowUID);
				refreshCategories = true;
                doFiltering = true;
			}
		}

		else if (requestCode == 8) {
			if (resultCode == DialogInterface.BUTTON_POSITIVE) {
				// A positive answer only rebuilds the side menu's tag list.
				refreshTags = true;
			}
		}

		else if (requestCode == 26) {
			// Tag options menu result. Edit and delete open the side menu's matching tag dialogs.
			if (resultCode == Activity.RESULT_OK) {
				Bundle extras = data.getExtras();
				String tagUID = extras.getString("rowUID");
				String option = extras.getString("option");
				if(option.equals("edit")) {
					sideMenu.showTagAddEditDialog(tagUID);
				}
				if(option.equals("delete")) {
					sideMenu.showTagDeleteConfirmDialog(tagUID);
				}
			}
		}

		else if (requestCode == 27) {
			// Confirmed tag deletion. Tags are rebuilt and the filter re-run, because the deleted
			// tag may be part of the active filter.
			if (resultCode == DialogInterface.BUTTON_POSITIVE) {
				String rowUID = data.getExtras().getString("rowUID");
				Static.logError("tagUID: " + rowUID);
                sideMenu.deleteTag(rowUID);
				refreshTags = true;
                doFiltering = true;
			}
		}

        if(refreshCategories) {
            sideMenu.refreshCategoriesList();
        }

        if(refreshTags) {
            sideMenu.createTagsList();
        }

        if(doFiltering) {
            doFiltering(false);
        }

		if(notifyEntries) {
            setTopLineText();
            sortAndNotifyEntriesList();
		}
	}

    private boolean anyFilterIsActive() {
        // True when search text is set, a category is chosen, or at least one tag is selected.
        return !activeSearchText.equals("") || !filterCategoryUID.equals("") || filterTagsArrayList.size() > 0;
    }

    private void recreateCalendar() {
        // The old calendar is removed so the container never holds two calendar views.
        mainViewCalendar.removeAllViews();

        // The position is read from the old instance before createCalendar replaces calendarView.
        // The new instance would not carry it over.
        int currentCalendarYear = calendarView._currentYear;
        int currentCalendarMonth = calendarView._currentMonth;
        int currentCalendarDay = calendarView._currentDay;
        int currentCalendarView = calendarView._currentView;

        createCalendar();

        // The saved position is put back only when the calendar is the active view.
        if(activeMainView == MAINVIEW_CALENDAR) {
            calendarView._calendarWrapper.setYearAndMonth(currentCalendarYear, currentCalendarMonth);
            calendarView._calendarWrapper.setDay(currentCalendarDay);
            calendarView.setView(currentCalendarView);
        }
    }

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		Static.logError("");
		super.onRestoreInstanceState(savedInstanceState);
		
		// Only stored here. sortAndNotifyEntriesList applies it once the async load has refilled
		// the list.
		mListState = savedInstanceState.getParcelable(LIST_STATE_KEY);
		mListPosition = savedInstanceState.getInt(LIST_POSITION_STATE_KEY);
		mItemPosition = savedInstanceState.getInt(ITEM_POSITION_STATE_KEY);

        // activeMainView was already read from preferences in onCreate, so this matches the
        // condition under which the calendar keys were saved.
        if(activeMainView == MAINVIEW_CALENDAR) {
            int currentCalendarYear = savedInstanceState.getInt(CALENDAR_CURRENT_YEAR_STATE_KEY);
            int currentCalendarMonth = savedInstanceState.getInt(CALENDAR_CURRENT_MONTH_STATE_KEY);
            int currentCalendarDay = savedInstanceState.getInt(CALENDAR_CURRENT_DAY_STATE_KEY);
            int currentCalendarView = savedInstanceState.getInt(CALENDAR_CURRENT_VIEW_STATE_KEY);

            Static.logError("currentCalendarYear: " + currentCalendarYear + ", currentCalendarMonth: " + currentCalendarMonth + ", currentCalendarDay: " + currentCalendarDay + ", currentCalendarView: " + currentCalendarView);

            calendarView._calendarWrapper.setYearAndMonth(currentCalendarYear, currentCalendarMonth);
            calendarView._calendarWrapper.setDay(currentCalendarDay);
            calendarView.setView(currentCalendarView);
        }
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		if (!purchasesRestored) {
			// The flag is set right after the call, without waiting for the asynchronous purchase
			// queries to finish.
			restorePurchases();
			purchasesRestored = true;
		}

	}
	
    /**
     * Created only on the Google Play path. onDestroy disposes of it only if it exists and its
     * setup did not fail.
     */
    private IabHelper mHelper;
    private boolean mHelperProblem = false;

    private void restorePurchases() {
        // restore purchases and create all Pro Version In-App purchases
        if (Static.needToRestorePurchases(this, diaroState.prefs)) {
            if (Static.isForAmazon(this)){
                // On Amazon builds, results go to the registered observer after the user-ID
                // request.
                AmazonPurchaseObserver amazonPurchaseObserver = new AmazonPurchaseObserver(this, diaroState.prefs);
                PurchasingManager.registerObserver(amazonPurchaseObserver);
                PurchasingManager.initiateGetUserIdRequest();
            } else {

               mHelper = new IabHelper(this, "YOUR_BASE64_ENCODED_PUBLIC_KEY");

                mHelper.enableDebugLogging(Static.isDebug());

                // Setup is asynchronous. On success the inventory for the pro-version SKUs is
                // queried, unless the helper has been cleared or another helper operation is
                // already running.
                mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                    @Override
                    public void onIabSetupFinished(IabResult result) {
                        if (!result.isSuccess()) {
                            // billing setup failed
                            mHelperProblem = true;
                        } else {

                            ArrayList<String> skuList = ActivityProVersion.getSkuList();

                            if (mHelper != null && mHelper.mAsyncInProgress == false) {
                                mHelper.queryInventoryAsync(true, skuList, mGotInventoryListener);
                            }
                        }

                    }
                });
            }
            Static.updateLastCheckPref(this, diaroState.prefs);
        }
    }//restorePurchases()

	/**
	 * A successful inventory result switches pro purchases on or off through ActivityProVersion. A
	 * failed query leaves the current purchase state as it is.
	 */
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		@Override
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

			if (!result.isFailure()) {
				ActivityProVersion.turnOnOrOffGooglePlayPurchases(Diaro.this, diaroState.prefs, inventory);
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		Static.logError("");

		// open sliding menu if it was opened
		if (openMenu) {
			if (!diaroState.isTabletDevice(this)) {
				getSlidingMenu().showBehind();
			}
		}
		openMenu = false;

		// don't show any confirm dialogs when lock screen is visible
		if (!diaroState.lockScreenVisible) {
			// check if welcome popup should be shown
			showWelcomePopupDialog();

            // The version check does not run on Amazon builds. It is retried on each resume until
            // a check has actually started.
            if (!(Static.isForAmazon(this)) && !versionChecked) {
                checkVersion();
            }
		}

        endnowDB = SystemClock.uptimeMillis();
        Static.logError("testtime: " + (endnowDB - startnowDB) + " ms");
	}// onResume()

	@Override
	public void onDestroy() {
		super.onDestroy();
		Static.logError("");
		// Tears down in this order: receiver, billing helper, running tasks, then photo caches.
		unregisterReceiver(myReceiver);
		// dispose of the helper
		if (mHelper!=null && !mHelperProblem) {
			mHelper.dispose();
        }
		mHelper = null;
		cancelAllAsyncTasks();
		clearPhotosMemoryCache();
	}

	protected void checkVersion() {
		
		// Checks only when the installed version code is higher than the one stored under this
		// key. For example, a stored 0 and an installed 45 trigger a check.
		int updatePopupVersionCodeFromPrefs = diaroState.prefs.getInt("diaro.update_popup_shown", 0);
		
		if (appVersionCode > updatePopupVersionCodeFromPrefs) {

			NetworkInfo activeNetwork = diaroState.getActiveNetwork();	

			// With no active network nothing is started and versionChecked stays false, so the
			// next resume tries again.
			if(activeNetwork != null) {		
				checkVersionAsync = new CheckVersionAsync(this, diaroState.prefs);
				checkVersionAsync.execute();
				versionChecked = true;
			}
		}
	}

    public void setTopLineText() {
        Static.logError("");

        // All five labels are hidden first, then only the ones that apply are shown. The general
        // label appears only when no filter label was shown. The count stays hidden until
        // setTopLineCount shows it again.
        boolean showGeneralText = true;
        topLineGeneral.setVisibility(View.GONE);
        topLineCategory.setVisibility(View.GONE);
        topLineSearch.setVisibility(View.GONE);
        topLineTags.setVisibility(View.GONE);
        topLineCount.setVisibility(View.GONE);

        // FILTERED BY CATEGORY
        if (!filterCategoryUID.equals("")) {
            // "0" is the unspecified category
            if (filterCategoryUID.equals("0")) {
                // Category "0" takes its label from a resource string without a database lookup.
                String categoryName = (String)getText(R.string.unspecified_category_name);
                showGeneralText = false;
                topLineCategory.setVisibility(View.VISIBLE);
                topLineCategory.setText(categoryName);

            } else {
                Cursor categoryCursor = Static.getDB(this, diaroState.prefs).getCategoryByUID(filterCategoryUID);

                int categoryCount = categoryCursor.getCount();

                // If the category no longer exists, the filter is cleared here and no category
                // label is shown.
                if (categoryCount == 0) {
                    filterCategoryUID = "";
                } else {
                    String categoryName = categoryCursor.getString(categoryCursor.getColumnIndex("category_name"));
                    showGeneralText = false;
                    topLineCategory.setVisibility(View.VISIBLE);
                    topLineCategory.setText(categoryName);
                }
                categoryCursor.close();
            }
        }

        // FILTERED BY SEARCH TEXT
        if (!activeSearchText.equals("")) {
            showGeneralText = false;
            topLineSearch.setVisibility(View.VISIBLE);
            topLineSearch.setText(activeSearchText);
        }

        if (filterTagsArrayList.size() > 0) {
            ArrayList<TagInfo> selectedTagsArrayList = new ArrayList<TagInfo>();

            // Missing tags are dropped from the filter, and i is stepped back so the element that
            // moved into slot i is checked next. For [A, B, C] with B gone, B is removed at i=1, i
            // becomes 0, and the next pass reads C at index 1. Empty UIDs are skipped without a
            // lookup.
            for (int i = 0; i < filterTagsArrayList.size(); i++) {
                String tagUID = filterTagsArrayList.get(i);

                if (!tagUID.equals("")) {
                    String tagName = Static.getDB(this, diaroState.prefs).getRowValueByUID("diaro_tags", tagUID, "tag_name");
                    if (tagName != null) {
                        TagInfo o = new TagInfo();
                        o.tagUID = tagUID;
                        o.tagName = tagName;
                        selectedTagsArrayList.add(o);
                    } else {
                        // tag no longer exists, drop it from the filter
                        filterTagsArrayList.remove(i);
                        i--;
                    }
                }
            }

            int selectedTagsCount = selectedTagsArrayList.size();

            if (selectedTagsCount > 0) {
                showGeneralText = false;
                // Names are sorted with the shared tag comparator and joined with ", ", for
                // example "Home, Work".
                Collections.sort(selectedTagsArrayList, new Static.tagsComparator());
                String tagsList = "";
                for (int i = 0; i < selectedTagsCount; i++) {
                    if (i > 0) {
                        tagsList += ", ";
                    }
                    tagsList += selectedTagsArrayList.get(i).tagName;
                }
                topLineTags.setVisibility(View.VISIBLE);
                topLineTags.setText(tagsList);
            }
        }

        if(showGeneralText) {

            String text = "";

            // In the list view the label reads all entries. In the calendar it names the day,
            // month or year view. Any other calendar view value, such as -1 before the first
            // setView, leaves the text empty.
            if (activeMainView == MAINVIEW_LIST) {
                topLineGeneral.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_collections_view_as_list_sm), null, null, null);
                text = getString(R.string.all_entries);
            } else if(activeMainView == MAINVIEW_CALENDAR) {
                topLineGeneral.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_collections_go_to_today_sm), null, null, null);
                if (calendarView._currentView == 1) {
                    text = getString(R.string.day_entries);
                } else if (calendarView._currentView == 2) {
                    text = getString(R.string.month_entries);
                } else if (calendarView._currentView == 3) {
                    text = getString(R.string.year_entries);
                }
            }

            topLineGeneral.setVisibility(View.VISIBLE);
            topLineGeneral.setText(text);
        }
    }

	public void setTopLineCount(String countText) {

        Static.logError("count: " + countText);

        // Called after entries are sorted, so the count shows again after setTopLineText has
        // hidden it.
        topLineCount.setVisibility(View.VISIBLE);
        topLineCount.setText(countText);
    }

	private void createMainViews() {

        // The containers are looked up first because createCalendar adds the calendar into
        // mainViewCalendar.
        mainViewList = (LinearLayout) findViewById(R.id.MAINVIEW_LIST);
        mainViewCalendar = (LinearLayout) findViewById(R.id.MAINVIEW_CALENDAR);

		// OPEN CALENDAR VIEW
		createCalendar();

		entriesAdapter = new ListAdapter(this, diaroState.prefs, diaroState, entriesArrayList, R.layout.row, entriesMonthYearArrayList);

        // top line category, count, etc.
        topLine = (LinearLayout) findViewById(R.id.TOP_LINE);
        topLineGeneral = (TextView) findViewById(R.id.TOP_LINE_GENERAL);
        topLineSearch = (TextView) findViewById(R.id.TOP_LINE_SEARCH);
        topLineCategory = (TextView) findViewById(R.id.TOP_LINE_CATEGORY);
        topLineTags = (TextView) findViewById(R.id.TOP_LINE_TAGS);
        topLineCount = (TextView) findViewById(R.id.TOP_LINE_COUNT);

        // reset search action when clicking on topLineSearch
        topLineSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetSearch();
            }
        });

        // reset filtered category when clicking on topLineCategory
        topLineCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetFilteredCategory();
            }
        });

        topLineTags.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetFilteredTags();
            }
        });


		// progressbar for loading entries
		entriesLoader = mainViewList.findViewById(R.id.ENTRIES_LOADER);
		entriesLoaderImg = entriesLoader.findViewById(R.id.LOADER);

		// no entries text (if list empty)
        textNoEntries = mainViewList.findViewById(R.id.NO_ENTRIES_TEXT);

		entries_ListView = mainViewList.findViewById(R.id.PINNED_HEADER_LIST);
		entries_ListView.setDividerHeight(0);
		// The pinned header is inflated with the list as parent but not attached, so the layout
		// parameters resolve without adding it as a child.
		entries_ListView.setPinnedHeaderView(LayoutInflater.from(this).inflate(R.layout.row_header, entries_ListView, false));

		entries_ListView.setAdapter(entriesAdapter);
		entries_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
			
			@Override
	        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	            // Keeps the pinned month header in step with the first visible row. Any exception
	            // while configuring it is ignored.
	            if (view instanceof PinnedHeaderListView) {
	            	try {
	            		((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
	            	} catch (Exception e) {}
	            }
	        }
		});
		entries_ListView.setOnItemClickListener(this);

		// A long press opens the options dialog for the row's entry. Its answer comes back under
		// request 30, and the position indexes entriesArrayList directly.
		entries_ListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(
					AdapterView<?> parent, View view,
                    int position, long id) {

                diaroState.dialogActivityIsOpen = true;
                Intent i = new Intent(Diaro.this, DialogOptionsMenu.class);
                i.putExtra("title", R.string.entry_actions);
                i.putExtra("rowUID", entriesArrayList.get(position).entryUID);
                i.putExtra("icon", R.drawable.ic_content_edit);

                ArrayList<OptionsMenuParcel> options = new ArrayList<OptionsMenuParcel>();
                options.add(new OptionsMenuParcel("view", getString(R.string.view_entry)));
                options.add(new OptionsMenuParcel("edit", getString(R.string.edit)));
                options.add(new OptionsMenuParcel("delete", getString(R.string.delete)));

                i.putParcelableArrayListExtra("options", options);

                startActivityForResult(i, 30);

				return true;
			}
		});
	}

	private void createCalendar() {

        // A new calendar is built on each call, both at creation and from recreateCalendar.
        calendarView = new CalendarView(this, diaroState.prefs, diaroState);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.weight = 1;
        calendarView.setLayoutParams(lp);

        calendarView.setOnSelectedDayChangedListener(new CalendarView.OnSelectedDayChangedListener() {
            @Override
            public void onSelectedDayChanged(CalendarView calendarView) {
                // Changing the selected day reloads the entry list with the loader shown.
                refreshEntriesList(true);
            }
        });

        calendarView.setOnCalendarViewChangedListener(new CalendarView.OnCalendarViewChangedListener() {
            @Override
            public void onCalendarViewChanged(CalendarView calendarView) {
                // On a view change the header is updated and the list scrolled to the top. In day
                // view the calendar gets weight 0 and the list takes the rest of the screen;
                // otherwise the list is hidden and the calendar fills it with weight 1.
                setTopLineText();
                entries_ListView.setSelectionFromTop(0, 0);

                // hide mainViewList if not in day view, weight 1
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                if (calendarView._currentView == 1) {
                    lp.weight = 0;
                    mainViewList.setVisibility(View.VISIBLE);
                } else {
                    lp.weight = 1;
                    mainViewList.setVisibility(View.GONE);
                }

                mainViewCalendar.setLayoutParams(lp);
            }
        });

        mainViewCalendar.addView(calendarView);
    }

	public void onSelectMainViewItem(int mainViewID) {
		Static.logError("" + mainViewID);

		// commit() writes the preference synchronously, so onCreate reads this view on the next
		// launch.
		activeMainView = mainViewID;
        // save active main view to prefs
        diaroState.prefs.edit().putInt("diaro.last_mainview", activeMainView).commit();

        // hide views
        mainViewList.setVisibility(View.GONE);
        mainViewCalendar.setVisibility(View.GONE);

		setTopLineText();

        // Running entry loads and calendar marking tasks are cancelled, so results meant for the
        // old view do not arrive after the switch.
        cancelGetEntriesAsyncTask();
        cancelCalendarAsyncTasks();

		switchMainView();
	}

	public void switchMainView() {
        Static.logError("");
        // The list view reloads its entries each time it is shown. The calendar sets its current
        // view, falling back to the month view when none has been set yet (-1).
        switch (activeMainView) {
			case MAINVIEW_LIST:
                mainViewList.setVisibility(View.VISIBLE);
                refreshEntriesList(true);
				break;

			case MAINVIEW_CALENDAR:
                mainViewCalendar.setVisibility(View.VISIBLE);

                if (calendarView._currentView == -1) {
					calendarView.setView(2);
				} else {
					calendarView.setView(calendarView._currentView);
				}
				break;
		}
	}

	/**
	 * An empty UID clears the category filter, which is how resetFilteredCategory uses it.
	 */
	public void showClickedCategoryEntries(String categoryUID) {

        // set category uid
        filterCategoryUID = categoryUID;
        sideMenu.markActiveCategory();
        doFiltering(true);
	}

	public void showClickedTagsEntries() {
		Static.logError("");

        // Tag selections live in the side menu. Its header icon is updated before the entries are
        // filtered again.
        sideMenu.updateTagsHeaderIcon();

		doFiltering(true);
	}

	private void executeGetEntriesAsyncTask(boolean showPreloader) {
		Static.logError("");
		// The previous load is cancelled first, so only one entry-loading task runs at a time.
		cancelGetEntriesAsyncTask();
		getEntriesAsyncTask = new GetEntriesAsync(this, showPreloader);
		getEntriesAsyncTask.execute();
	}    

    private void getWelcomePopupVersionCodeFromPrefs() {
        welcomePopupVersionCodeFromPrefs = diaroState.prefs.getInt("diaro.welcome_popup_shown", 0);
    }

    public void destroyAndExit(boolean doAutoSync) {
        Static.logError("doAutoSync: " + doAutoSync);
        // finish() comes first. The auto-sync request is then sent only when asked for, so
        // restartActivity can skip it.
        finish();

        // schedule background auto sync
        if (doAutoSync) {
            Static.sendDiaroBroadcast(this, "BROADCAST_RECEIVER_IN_SERVICE", "DO_AUTO_SYNC", null);
        }
    }

    private void restartActivity() {
        Static.logError("");

        // The launching intent is reused with the restarted extra, which stops onCreate from
        // sending another auto-sync request.
        Intent i = getIntent();
        i.putExtra("restarted", true);

        destroyAndExit(false);
        startActivity(i);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

		clearPhotosMemoryCache();
    }//onLowMemory()

    /**
     * Stops the image loader and clears its memory and disc caches. Exceptions are swallowed, for
     * example when the adapter has not been created.
     */
    private void clearPhotosMemoryCache() {
		try {
			// clear memory cache for photos
			entriesAdapter.imageLoader.stop();
			entriesAdapter.imageLoader.clearMemoryCache();
			entriesAdapter.imageLoader.clearDiscCache();
		} catch (Exception e) {}
	}

	private void cancelAllAsyncTasks() {
		// cancel CheckVersionAsync if it is running
		try {
			// checkVersionAsync is null if no check was started. The catch covers that case.
			checkVersionAsync.cancel(true);
		} catch (Exception e) {}

		cancelGetEntriesAsyncTask();
		sideMenu.categoriesListClass.cancelReorderCategoriesAsyncTask();
		cancelCalendarAsyncTasks();

	}

	private void cancelGetEntriesAsyncTask() {
		try {
			getEntriesAsyncTask.cancel(true);
		} catch (Exception e) {}
	}

	private void cancelCalendarAsyncTasks() {
		calendarView.cancelMarkCalendarDaysAsyncTask();
		calendarView.cancelMarkCalendarMonthsAsyncTask();
	}

	private void showExitDialog() {

		// When the preference is set, the app exits at once and schedules auto sync, just as it
		// does when the confirmation is accepted.
		boolean exitWithoutConfirm = diaroState.prefs.getBoolean("diaro.exit_without_confirmation", false);

		// ask for confirmation unless exit without confirmation is on
		if(!exitWithoutConfirm) {

            diaroState.dialogActivityIsOpen = true;
            Intent i = new Intent(this, DialogConfirm.class);
            i.putExtra("title", R.string.exit);
            i.putExtra("rowUID", "");
            i.putExtra("message", getString(R.string.exit_confirm_text));
            i.putExtra("icon", R.drawable.ic_alerts_and_states_warning);
            // The answer comes back as request 19: positive exits, and result 1 opens the
            // pro-version purchase.
            startActivityForResult(i, 19);


		} else {
			// exit right away and schedule auto sync
			destroyAndExit(true);
		}
	}

	public ArrayList<EntryInfo> getEntriesList(boolean showPreloader) {

        Static.logError("showPreloader: " + showPreloader);

        // Builds and returns a new list and leaves the field of the same name untouched. The
        // caller decides what to do with the result.
        ArrayList<EntryInfo> entriesArrayList = new ArrayList<EntryInfo>();

		// set initial query (for all entries)
		String sqlQuery = "WHERE de.`_id`!=''";

        // The base clause matches every row with a non-empty _id, so later conditions can be
        // appended with AND.
        if(activeMainView == MAINVIEW_CALENDAR) {
            // get selected day from calendar
            Time calendarTime = new Time();
            // Midnight of the selected calendar day. normalize(true) ignores the DST flag when
            // computing the time.
            calendarTime.set(calendarView._currentDay, calendarView._currentMonth, calendarView._currentYear);
            calendarTime.normalize(true);
            long startTimeMillis = calendarTime.toMillis(true);
            // set time to the end of the day (next midnight - 1 ms: 23 or 25 hours on DST days)
            java.util.Calendar dayEnd = java.util.Calendar.getInstance();
            // The end is the next local midnight minus 1 ms. On a normal day that is start +
            // 86,399,999 ms; on a 23-hour DST day it is start + 82,799,999 ms.
            dayEnd.setTimeInMillis(startTimeMillis);
            dayEnd.add(java.util.Calendar.DAY_OF_MONTH, 1);
            long endTimeMillis = dayEnd.getTimeInMillis() - 1;
            // check for selected day
            sqlQuery += " AND de.`date` BETWEEN '" + startTimeMillis + "' AND '" + endTimeMillis + "'";
        }

		// get sql query and selection args
        SqlPair rSQL = Static.getFilteringSql(sqlQuery, filterCategoryUID, activeSearchText, filterTagsArrayList);
		Static.logError("sqlQuery: " + rSQL.sqlQuery);

		// The filtering helper adds the category, search and tag conditions. Their values are
		// passed separately as selection arguments.
		Cursor entriesCursor = Static.getDB(this, diaroState.prefs).getAllEntriesWithParent("diaro_entries", rSQL.sqlQuery, "", rSQL.selectionArgs);

		int COUNT = entriesCursor.getCount();
		entriesCursor.moveToFirst();

        for(int c = 0; c < COUNT; c++) {

            EntryInfo ei = null;

			// Rows that fail to convert are skipped, so the list can be shorter than COUNT.
			try {
				ei = new EntryInfo(entriesCursor, diaroState);
			} catch (Exception e) {}

            if(ei != null) {

				// entry points to a category that no longer exists, move it to no category
				if(!ei.parent.equals("0") && ei.entryCategoryName.equals("")) {
					Static.logError("Found entry with unexisting category, o.entryUID: " + ei.entryUID);
					ContentValues cv = new ContentValues();
					cv.put("rev", "1");
					cv.put("parent", "0");
					Static.getDB(this, diaroState.prefs).updateRow("diaro_entries", ei.entryUID, cv);
					ei.parent = "0";
				}

                entriesArrayList.add(ei);
            }

			entriesCursor.moveToNext();
		}

		entriesCursor.close();

		Static.logError("COUNT: " + COUNT);

		return entriesArrayList;
	}

	public void showEntryDeleteConfirmDialog(String entryUID) {

        diaroState.dialogActivityIsOpen = true;
        Intent i = new Intent(this, DialogConfirm.class);
        i.putExtra("title", R.string.delete);
        i.putExtra("rowUID", entryUID);
        i.putExtra("message", getString(R.string.edit_delete_entry));
        i.putExtra("icon", R.drawable.ic_alerts_and_states_warning);
        // The entry UID goes out as rowUID. A positive answer under request 20 deletes that entry.
        startActivityForResult(i, 20);
	}	

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		Static.logError("keyCode: " + keyCode + ", event: " + event);
		boolean eventConsumed = false;

		// Back unwinds one step per press: close the side menu, clear tags, then search, then
		// category. After that the list view asks to exit, while the calendar first returns to
		// month view and asks to exit only from there. For example, with a search and a category
		// set, the first press clears the search, the second the category, and the third opens the
		// exit dialog.
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				switch (activeMainView) {
					case MAINVIEW_LIST:
						if (getSlidingMenu().isSlidingEnabled() && getSlidingMenu().isBehindShowing()) {
							// if side menu is opened close it back
							getSlidingMenu().showAbove();
						} else {
							if (filterTagsArrayList.size() > 0) {
								resetFilteredTags();
							} else {
								if (!activeSearchText.equals("")) {
									resetSearch();
								} else {
									if (!filterCategoryUID.equals("")) {
										resetFilteredCategory();
									} else {
										showExitDialog();
									}
								}
							}
						}
						break;
					case MAINVIEW_CALENDAR:
						if (getSlidingMenu().isSlidingEnabled() && getSlidingMenu().isBehindShowing()) {
							// if side menu is opened close it back
							getSlidingMenu().showAbove();
						} else {
							if (filterTagsArrayList.size() > 0) {
								resetFilteredTags();
							} else {
								if (!activeSearchText.equals("")) {
									resetSearch();
								} else {
									if (!filterCategoryUID.equals("")) {
										resetFilteredCategory();
									} else {
										// if we are in Month view show exit dialog, otherwise go to Month view
                                        if (calendarView._currentView == 2) {
											showExitDialog();
										} else {
                                            calendarView.setView(2);
										}
									}
								}
							}
						}
						break;
				}
				// Every back press is consumed here and never reaches the default handling that
				// would close the activity.
				eventConsumed = true;
				break;
		}
		if (eventConsumed) {
			return true;
		} else {
			return super.onKeyUp(keyCode, event);
		}
	}// onKeyUp()

	private void resetFilteredCategory() {
		showClickedCategoryEntries("");
	}

	private void resetFilteredTags() {
        // Clears the side menu's tag selections and redraws them before filtering again.
        sideMenu.tagsAdapter.clearSelections();
        sideMenu.tagsAdapter.notifyDataSetChanged();
		showClickedTagsEntries();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Static.logError("keyCode: " + keyCode + ", event: " + event);
		boolean eventConsumed = false;

		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
			// close side menu if it is open
			if (getSlidingMenu().isBehindShowing()) {
				getSlidingMenu().showAbove();
				eventConsumed = true;
			}
			break;

		default:
			eventConsumed = false;
		}
		if (eventConsumed) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	private void showEntry(String entryUID, boolean goToEditMode) {

		// Remembered even when null, which happens for a new entry.
		lastViewedEntryUID = entryUID;

		Intent i = new Intent(this, ActivityEntryViewEdit.class);

        // entry uid is null when a new entry is added
		i.putExtra("entryUID", entryUID);

		i.putExtra("goToEditMode", goToEditMode);

		// currentEntries is needed only if old entry is opened
		if (entryUID != null) {
			// Existing entries are opened together with the current entry parcels. The editor may
			// send an updated list back.
			i.putParcelableArrayListExtra("currentEntries", currentEntriesArrayList);
		}

		// filter category uid is needed only if new entry is added
		if(entryUID == null) {
			i.putExtra("filterCategoryUID", filterCategoryUID);
            // A new entry gets the selected day's time only in calendar day view. Otherwise the
            // date is 0.
            long date = 0;
            if(activeMainView == MAINVIEW_CALENDAR && calendarView._currentView == 1) {
                date = calendarView._calendarWrapper.getUnixTime();
            }
            i.putExtra("date", date);
		}

		startActivityForResult(i, 2);
	}

	@Override
	public boolean onSearchRequested() {
		// The search box opens prefilled with the active search text.
		startSearch(activeSearchText, false, null, false);
		return true;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		Static.logError("intent: " + intent.getAction());

		String action = intent.getAction();

		// Only search intents are handled. The query is saved to recent suggestions, stored as the
		// active search and then applied.
		if (action != null && action.equals(Intent.ACTION_SEARCH)) {
            // don't ask for password if we searched from home screen
            diaroState.askForPass = false;
			String query = intent.getStringExtra(SearchManager.QUERY);
			SearchRecentSuggestions suggestions = new SearchRecentSuggestions(this,
					"com.valtalio.Diaro.SearchProvider",
					1);
			suggestions.saveRecentQuery(query, null);
			activeSearchText = intent.getExtras().getString("query");
			
			try {
				activeSearchText = new String(activeSearchText.getBytes(), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				Static.logError("Unable to convert to UTF-8 error: " + e);
			}
			
			Static.logError("activeSearchText: " + activeSearchText);
			// refresh list
			doFiltering(true);
		}
	}

	private void resetSearch() {

		// Filtering runs again only if a search was actually set.
		if (!activeSearchText.equals("")) {
			activeSearchText = "";
			doFiltering(true);
		}
	}

	private void doFiltering(boolean showPreloader) {
		Static.logError("showPreloader: " + showPreloader);

		// The header is updated first. The list and calendar day view then reload their entries,
		// while the month and year views only refresh their cells.
		setTopLineText();

		if (activeMainView == MAINVIEW_LIST) {
			refreshEntriesList(showPreloader);
		} else if (activeMainView == MAINVIEW_CALENDAR) {
			if (calendarView._currentView == 1) {
				refreshEntriesList(showPreloader);
			} else if (calendarView._currentView == 2) {
				calendarView.refreshMonthViewDayCells();
			} else if (calendarView._currentView == 3) {
				calendarView.refreshYearViewMonthCells();
			}
		}
	}

    /**
     * In the list or day view the single entry is re-read and merged into the lists. The month and
     * year views refresh their cells instead.
     */
    private void addUpdateEntry(String entryUID) {

        if (activeMainView == MAINVIEW_LIST) {
            addEntryToList(entryUID);
        } else if (activeMainView == MAINVIEW_CALENDAR) {
            if (calendarView._currentView == 1) {
                addEntryToList(entryUID);
            } else if (calendarView._currentView == 2) {
                calendarView.refreshMonthViewDayCells();
            } else if (calendarView._currentView == 3) {
                calendarView.refreshYearViewMonthCells();
            }
        }
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

        // The tapped row is highlighted before the entry opens in view mode. The position indexes
        // entriesArrayList directly.
        view.setBackgroundColor(getResources().getColor(R.color.entry_list_active));
        entriesAdapter.notifyDataSetChanged();

        showEntry(entriesArrayList.get(position).entryUID, false);
    }

	// show welcome popup only when each version update run
	private void showWelcomePopupDialog() {

		// The preference is written when the popup opens, so it appears at most once per version
		// code even if it is not dismissed normally.
		if (appVersionCode > welcomePopupVersionCodeFromPrefs) {

            diaroState.dialogActivityIsOpen = true;
            Intent i = new Intent(this, DialogWelcomePopup.class);
			i.putExtra("", "");
			startActivityForResult(i, 22);

			diaroState.prefs.edit().putInt("diaro.welcome_popup_shown", appVersionCode).commit();

		}
	}

	/**
	 * Uses request 31. A positive answer opens the store listing.
	 */
	public void showNewVersionAvailableConfirmDialog(String info) {

        diaroState.dialogActivityIsOpen = true;
        Intent i = new Intent(this, DialogConfirm.class);
        i.putExtra("title", R.string.new_version_available);
        i.putExtra("rowUID", "");
        i.putExtra("message", info);
        i.putExtra("icon", R.drawable.ic_alerts_and_states_warning);
        startActivityForResult(i, 31);
	}

    /**
     * Updates the header immediately. Entries arrive later from the async task.
     */
    public void refreshEntriesList(boolean showPreloader) {
        Static.logError("");

        setTopLineText();
		executeGetEntriesAsyncTask(showPreloader);
	}

	public void sortAndNotifyEntriesList() {
        Static.logError("entriesArrayList.size(): " + entriesArrayList.size());
        try {
            // The empty-list text is toggled, the rows sorted and re-displayed, and the count
            // shown. Any exception is logged, and the scroll restore below still runs.
            if (entriesArrayList.size() > 0)
                textNoEntries.setVisibility(View.GONE);
            else
                textNoEntries.setVisibility(View.VISIBLE);

            Collections.sort(entriesArrayList, new Static.entriesComparator());
            entriesAdapter.setTextAndPhotoParams();
            entriesAdapter.notifyDataSetChanged();
            setTopLineCount(String.valueOf(entriesArrayList.size()));
        } catch (Exception e) {
            Static.logError("sortAndNotifyEntriesList e: " + e);
        }

        Static.logError("sortAndNotifyEntriesList mListState: " + mListState + ", mListPosition: " + mListPosition + ", mItemPosition: " + mItemPosition);

        // The saved scroll position is applied only once, after the first refill following a
        // restore, and then discarded.
        if (mListState != null) {
            entries_ListView.onRestoreInstanceState(mListState);
            entries_ListView.setSelectionFromTop(mListPosition, mItemPosition);
            mListState = null;
        }
	}

	public void addEntryToList(String entryUID) {
        Static.logError("entryUID: " + entryUID);
		Cursor entryCursor = Static.getDB(this, diaroState.prefs).getEntryByUID(entryUID);
		entryCursor.moveToFirst();
        // Any old copy is removed first, so an update does not produce a duplicate. If building
        // the EntryInfo throws, the old copy stays removed and nothing is added.
        removeEntryFromArrayList(entryUID);
        try {
            EntryInfo o = new EntryInfo(entryCursor, diaroState);
            addEntryToArrayList(o);
            // Only the parcel list is sorted here. The row list is sorted by
            // sortAndNotifyEntriesList.
            Collections.sort(currentEntriesArrayList, new Static.entriesParcelsComparator());
        } catch (Exception e) {
            Static.logError("error: " + e);
        }
        entryCursor.close();
	}

    public void addEntryToArrayList(EntryInfo o) {
        Static.logError("o.entryUID: " + o.entryUID);
        entriesArrayList.add(o);
        currentEntriesArrayList.add(new EntryParcel(o.entryUID, o.entryID, o.timeStamp));
        String monthYear = o.dateYM;
        // Each month-year key is added only once and the keys are kept sorted. The section indexer
        // is rebuilt on every call.
        if (!entriesMonthYearArrayList.contains(monthYear)) {
            entriesMonthYearArrayList.add(monthYear);
            Collections.sort(entriesMonthYearArrayList, new Static.monthYearUpdateComparator());
        }
        entriesAdapter.createNewStringArrayIndexer(entriesMonthYearArrayList);
    }

    public void removeEntryFromArrayList(String entryUID) {
        Static.logError("entryUID: " + entryUID);
        int l = entriesArrayList.size();
        // Only the first match is removed from each list. Breaking right away also avoids stepping
        // past the shifted end. A null UID matches nothing.
        for (int i = 0; i < l; i++) {
            if (entriesArrayList.get(i).entryUID.equals(entryUID)) {
                entriesArrayList.remove(i);
                break;
            }
        }
        int s = currentEntriesArrayList.size();
        for (int i = 0; i < s; i++) {
            if (currentEntriesArrayList.get(i).entryUID.equals(entryUID)) {
                currentEntriesArrayList.remove(i);
                break;
            }
        }
    }

    private class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
            // The action arrives in BROADCAST_DO and optional arguments in BROADCAST_PARAMS. Only
            // the first parameter is checked.
            String doWhat = intent.getStringExtra("BROADCAST_DO");
            ArrayList<String> params = intent.getStringArrayListExtra("BROADCAST_PARAMS");

            Static.logError("BR MyReceiver doWhat: " + doWhat + ", params: " + params);

            if ("DO_REFRESH_ENTRIES".equals(doWhat)) {
                if(params != null && !params.isEmpty()) {
                    // The calendar is rebuilt or the time format reloaded before the filter runs
                    // again, so the refreshed entries use the new settings.
                    if ("PARAM_REFRESH_CALENDAR".equals(params.get(0))) {
                        recreateCalendar();
                    } else if ("PARAM_UPDATE_TIME".equals(params.get(0))) {
                        diaroState.timeFormat = diaroState.getTimeFormat();
                    }
                }
                doFiltering(false);
                sideMenu.refreshCategoriesList();
                sideMenu.createTagsList();
                sideMenu.updateSyncStatus();

            } else if ("DO_UPDATE_SYNC_STATUS".equals(doWhat)) {
                // show or hide banners when requested
                if (params != null && !params.isEmpty() && "PARAM_SHOW_HIDE_BANNERS".equals(params.get(0))) {
                    diaroState.showBanners();
                }

                sideMenu.updateSyncStatus();
            } else if ("DO_UPDATE_ENTRY_ROW".equals(doWhat)) {
                // With a filter active the whole view is filtered again, since the changed entry
                // may have moved into or out of the filtered set. Otherwise only that entry is
                // merged and the list re-sorted.
                if(anyFilterIsActive()) {
                    doFiltering(false);
                } else if (params != null && !params.isEmpty() && params.get(0) != null) {
                    String entryUID = params.get(0);
                    addUpdateEntry(entryUID);
                    sortAndNotifyEntriesList();
                }
            }
        }
	}

}// Diaro
