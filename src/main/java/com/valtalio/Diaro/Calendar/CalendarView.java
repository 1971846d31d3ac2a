/*
 * Shows a calendar as either a 6x7 grid of day cells (month view) or a 3x4 grid of month cells
 * (year view), with previous, next, today and up buttons. A CalendarWrapper holds the selected
 * date; _currentYear, _currentMonth and _currentDay cache it, and _dateChanged compares against
 * that cache to redraw only the visible grid when its year or month changes. Redrawing a grid
 * clears the counts, writes tags, then starts an async marking task. setDaysWithEvents and
 * setMonthsWithEvents write marker counts into cells and report a total to the context. The
 * context must be a Diaro, since it is cast to one for filters and the top-line count.
 */
package com.valtalio.Diaro.Calendar;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.valtalio.Diaro.Diaro;
import com.valtalio.Diaro.DiaroState;
import com.valtalio.Diaro.Other.Static;
import com.valtalio.Diaro.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Layout children are reached by fixed index, so the inflated calendar layout must keep its row,
 * cell and child order.
 */
public class CalendarView extends LinearLayout {
	private Context mContext;
	private SharedPreferences mPrefs;
	private DiaroState mDiaroState;

	/**
	 * Source of the selected date; every navigation action changes it, and the cached fields below
	 * are copied from it.
	 */
	public CalendarWrapper _calendarWrapper;
	private ImageButton _prev;
	private ImageButton _next;
	private Button _today;
	private Button _up;
	private ScrollView _months_parent;
	private ScrollView _days_parent;
	public LinearLayout _days_headers;
	private TableLayout _months;
	public TableLayout _days;
	/**
	 * Cached copy of the wrapper's date; _dateChanged reads the old values before
	 * refreshCurrentDate overwrites them.
	 */
	public int _currentYear;
	public int _currentMonth;
	public int _currentDay;
	/**
	 * 42 day numbers for the month grid, where each value of 1 marks the start of a month.
	 */
	public int[] dayGrid;
	/**
	 * Levels are ordered so that adding 1 in _upClicked moves item to day to month to year.
	 */
	public static final int ITEM_VIEW = 0;
	public static final int DAY_VIEW = 1;
	public static final int MONTH_VIEW = 2;
	public static final int YEAR_VIEW = 3;
	/**
	 * Starts at -1 so the first setView call always applies visibility and the up text.
	 */
	public int _currentView = -1;
	private OnCalendarViewChangedListener _onCalendarViewChangedListener;
	private OnSelectedDayChangedListener _onSelectedDayChangedListener;

	/**
	 * Kept so a new refresh can cancel the previous marking task; null until the first refresh.
	 */
	protected MarkCalendarDaysAsync markCalendarDaysAsyncTask;
	protected MarkCalendarMonthsAsync markCalendarMonthsAsyncTask;

	public CalendarView(Context context, SharedPreferences prefs, DiaroState diaroState) {
		super(context);

		mContext = context;
		mPrefs = prefs;
		mDiaroState = diaroState;

		init();
	}

	private void init() {

		// With attachToRoot true, inflate returns this view, so lookups on v search this layout.
		View v = LayoutInflater.from(mContext).inflate(R.layout.calendar, this, true);

		_calendarWrapper = new CalendarWrapper(mPrefs, mDiaroState);

		_days_parent = v.findViewById(R.id.days_parent);

		_days_headers = v.findViewById(R.id.days_headers);

		_days = v.findViewById(R.id.days);

		_months_parent = v.findViewById(R.id.months_parent);

		_months = v.findViewById(R.id.months);

		_up = v.findViewById(R.id.up);
		_prev = v.findViewById(R.id.previous);
		_next = v.findViewById(R.id.next);
		_today = v.findViewById(R.id.today);

		// Needs _calendarWrapper, so it must run after the wrapper is created.
		refreshCurrentDate();

		// set day headers

		LinearLayout day_LinearLayout;
		TextView day_TextView;

		String[] shortWeekDayNames = _calendarWrapper.getShortDayNames();

		// Assumes the header row has 7 children and the wrapper gives at least 7 short day names.
		for (int j = 0; j < 7; j++) {
			day_LinearLayout = (LinearLayout) _days_headers.getChildAt(j);
			day_TextView = (TextView) day_LinearLayout.getChildAt(0);

			day_TextView.setText(shortWeekDayNames[j]);
		}

		// set day cells

		TableRow tr;
		// 6 rows of 7 cells give the 42 cells that match dayGrid's length.
		for (int i = 0; i < 6; i++) {
			tr = (TableRow) _days.getChildAt(i);

			for (int j = 0; j < 7; j++) {
				day_LinearLayout = (LinearLayout) tr.getChildAt(j);

				day_LinearLayout.setOnClickListener(_dayClicked);
			}
		}

		// set month cells

		LinearLayout month_LinearLayout;
		String[] fullMonthNames = _calendarWrapper.getFullMonthNames();

		// monthNameIndex runs from 0 to 11 across the 3x4 grid and is stored as each cell's tag,
		// so _monthClicked receives a zero-based month.
		for (int i = 0, monthNameIndex = 0; i < 3; i++) {
			tr = (TableRow) _months.getChildAt(i);
			for (int j = 0; j < 4; j++) {
				month_LinearLayout = (LinearLayout) tr.getChildAt(j);
				month_LinearLayout.setOnClickListener(_monthClicked);
				month_LinearLayout.setTag(monthNameIndex);

				TextView month_TextView = (TextView) month_LinearLayout.getChildAt(0);
				month_TextView.setText(fullMonthNames[monthNameIndex]);

				monthNameIndex++;
			}
		}

		// Registered only after all views are found, because the listener redraws cells.
		_calendarWrapper.setOnDateChangedListener(_dateChanged);

		_up.setOnClickListener(_upClicked);
		// Both arrows share one listener, which picks the direction by comparing the clicked view
		// with _next.
		_prev.setOnClickListener(_incrementClicked);
		_next.setOnClickListener(_incrementClicked);
		_today.setOnClickListener(_todayClicked);
	}

	public void setOnCalendarViewChangedListener(OnCalendarViewChangedListener l) {
		_onCalendarViewChangedListener = l;
	}

	public interface OnCalendarViewChangedListener {
		public void onCalendarViewChanged(CalendarView calendarView);
	}

	public void setOnSelectedDayChangedListener(OnSelectedDayChangedListener l) {
		_onSelectedDayChangedListener = l;
	}

	public interface OnSelectedDayChangedListener {
		public void onSelectedDayChanged(CalendarView calendarView);
	}

	public Calendar getVisibleStartDate() {
		return _calendarWrapper.getVisibleStartDate();
	}

	public Calendar getVisibleEndDate() {
		return _calendarWrapper.getVisibleEndDate();
	}

	public Calendar getSelectedDay() {
		return _calendarWrapper.getSelectedDay();
	}

	/**
	 * Walks the 42 cells in row-major order, rebuilds each cell's date from the {monthAdd, day}
	 * tag set by refreshMonthViewDayCells, and shows the first matching marker's count. Matched
	 * markers are removed from the caller's list, so the search shrinks and the loop stops once
	 * nothing is left. Only entries in the current month add to the total sent to setTopLineCount.
	 * Refresh the day cells first, or the tag read fails.
	 */
	public void setDaysWithEvents(ArrayList<CalendarDayMarker> calendarDayMarkersArrayList) {
		int monthAdd;
		TableRow tr;
		LinearLayout day_LinearLayout;
		TextView day_TextView;
		TextView entriesCount_TextView;
		int curYear;
		int curMonth;
		int curDay;
		CalendarDayMarker m;
		int totalEntriesCount = 0;

		Drawable photoDrawable = getResources().getDrawable(R.drawable.ic_content_picture_sm_dark);
		photoDrawable.setBounds(0, 0, 6, 6);

		int row = 0;
		int col = 0;
		for (int i = 0; i < 42; i++) {
			// if nothing left, break out of the loop
			if (calendarDayMarkersArrayList.size() == 0) {
				break;
			}

			tr = (TableRow) _days.getChildAt(row);
			day_LinearLayout = (LinearLayout) tr.getChildAt(col);

			day_TextView = (TextView) day_LinearLayout.getChildAt(0);
			int[] tag = (int[]) day_TextView.getTag();
			monthAdd = tag[0];

			entriesCount_TextView = (TextView) day_LinearLayout.getChildAt(1);

			curYear = _currentYear;
			curMonth = _currentMonth;
			curDay = tag[1];

			// Example: showing January (_currentMonth 0) of 2024, a leading cell with monthAdd -1
			// becomes month 11 of 2023.
			if (monthAdd == -1) {
				curMonth--;
				if (curMonth == -1) {
					curYear--;
					curMonth = 11;
				}
			} else if (monthAdd == 1) {
				curMonth++;
				if (curMonth == 12) {
					curYear++;
					curMonth = 0;
				}
			}

			for (int j = 0, count = calendarDayMarkersArrayList.size(); j < count; j++) {
				m = calendarDayMarkersArrayList.get(j);

				if (curYear == m._year && curMonth == m._month && curDay == m._day) {
					// The count text is set even when it is 0; only a positive count gets a
					// background.
					entriesCount_TextView.setText(String.valueOf(m._entriesCount));

					if (m._entriesCount > 0) {
						// Adjacent-month cells never equal _currentMonth after the wrap, so they
						// get the light background and are left out of the total.
						if (curMonth == _currentMonth) {
							totalEntriesCount += m._entriesCount;
							entriesCount_TextView.setBackgroundResource(R.drawable.calendar_count_bg);
						} else {
							entriesCount_TextView.setBackgroundResource(R.drawable.calendar_count_light_bg);
						}
					}

					if (m._photoCount > 0) {
						entriesCount_TextView
								.setCompoundDrawablesWithIntrinsicBounds(photoDrawable, null, null, null);
					}

					// Removing inside the loop is only safe because the break follows at once.
					calendarDayMarkersArrayList.remove(j);

					break;
				}
			}

			col++;
			if (col == 7) {
				col = 0;
				row++;
			}
		}

		((Diaro) mContext).setTopLineCount(String.valueOf(totalEntriesCount));
	}

	/**
	 * Fills the 12 month cells from markers whose _month is 1-based, showing photo and entry
	 * counts. Matched markers are removed from the caller's list. All matched entry counts are
	 * summed and sent to setTopLineCount.
	 */
	public void setMonthsWithEvents(ArrayList<CalendarMonthMarker> calendarMonthMarkersArrayList) {
		TableRow tr;
		LinearLayout month_LinearLayout;
		LinearLayout countsContainer_LinearLayout;
		TextView photoCount_TextView;
		TextView entriesCount_TextView;
		int curMonth;
		CalendarMonthMarker m;
		int entriesCount = 0;

		Drawable photoDrawable = getResources().getDrawable(R.drawable.ic_content_picture_sm_dark);
		photoDrawable.setBounds(0, 0, 6, 6);

		Drawable entryDrawable = getResources().getDrawable(R.drawable.ic_content_edit_sm_dark);
		entryDrawable.setBounds(0, 0, 6, 6);

		for (int i = 0; i < 3; i++) {
			tr = (TableRow) _months.getChildAt(i);

			for (int j = 0; j < 4; j++) {
				// if nothing left, break out of the loop
				if (calendarMonthMarkersArrayList.size() == 0) {
					break;
				}

				month_LinearLayout = (LinearLayout) tr.getChildAt(j);

				countsContainer_LinearLayout = (LinearLayout) month_LinearLayout.getChildAt(1);
				photoCount_TextView = (TextView) countsContainer_LinearLayout.getChildAt(0);
				entriesCount_TextView = (TextView) countsContainer_LinearLayout.getChildAt(1);

				// Example: row 1, column 2 gives 1*4+2+1 = 7, the seventh month, matching the
				// 1-based marker month.
				curMonth = (i * 4) + j + 1;

				for (int count = calendarMonthMarkersArrayList.size(), n = 0; n < count; n++) {
					m = calendarMonthMarkersArrayList.get(n);

					if (curMonth == m._month) {
						if (m._photoCount > 0) {
							photoCount_TextView.setText(String.valueOf(m._photoCount));
							photoCount_TextView.setBackgroundResource(R.drawable.calendar_count_bg);
							photoCount_TextView
									.setCompoundDrawablesWithIntrinsicBounds(photoDrawable, null, null, null);
						}

						if (m._entriesCount > 0) {
							entriesCount += m._entriesCount;

							entriesCount_TextView.setText(String.valueOf(m._entriesCount));
							entriesCount_TextView.setBackgroundResource(R.drawable.calendar_count_bg);
							entriesCount_TextView
									.setCompoundDrawablesWithIntrinsicBounds(entryDrawable, null, null, null);
						}

						calendarMonthMarkersArrayList.remove(n);

						break;
					}

				}
			}
		}

		((Diaro) mContext).setTopLineCount(String.valueOf(entriesCount));
	}

	/**
	 * Cancels any pending marking task before resetting cells, so old results are not written over
	 * the new month. Then it sets each cell's number, colors and tag, clears its counts, and
	 * starts a new task.
	 */
	public void refreshMonthViewDayCells() {

		cancelMarkCalendarDaysAsyncTask();

		LinearLayout day_LinearLayout;
		TextView day_TextView;
		TextView entriesCount_TextView;

		dayGrid = _calendarWrapper.get7x6DayArray();
		// Starts at -1 (previous month); each 1 in the grid advances it. The first 1 gives 0
		// (current month) and the second gives 1 (next month). For example, a grid starting 29,
		// 30, 31, 1 marks its first three cells as the previous month. A grid starting with 1
		// reaches 0 at the first cell.
		int monthAdd = -1;
		int row = 0;
		int col = 0;
		Calendar curDateCalendar;
		int curDayOfWeek;

		Calendar todayCalendar = Calendar.getInstance();
		int todayYear = todayCalendar.get(Calendar.YEAR);
		int todayMonth = todayCalendar.get(Calendar.MONTH);
		int todayDay = todayCalendar.get(Calendar.DATE);
		// Built the same way as curDate below, with a zero-based month, so the two values compare
		// like with like.
		long todayDate = Long.parseLong(todayYear + Static.getDigitWithFrontZero(todayMonth)
				+ Static.getDigitWithFrontZero(todayDay));

		int curYear;
		int curMonth;
		int curDay;
		long curDate;
		TableRow tr;
		int color;
		int bg;
		for (int i = 0; i < 42; i++) {

			if (dayGrid[i] == 1) {
				monthAdd++;
			}

			curYear = _currentYear;
			curMonth = _currentMonth;
			curDay = dayGrid[i];

			if (monthAdd == -1) {
				curMonth--;
				if (curMonth == -1) {
					curYear--;
					curMonth = 11;
				}
			} else if (monthAdd == 1) {
				curMonth++;
				if (curMonth == 12) {
					curYear++;
					curMonth = 0;
				}
			}

			tr = (TableRow) _days.getChildAt(row);
			day_LinearLayout = (LinearLayout) tr.getChildAt(col);

			// Only the day of week is read, so the time of day kept from getInstance does not
			// matter.
			curDateCalendar = Calendar.getInstance();
			curDateCalendar.set(curYear, curMonth, curDay);
			curDayOfWeek = curDateCalendar.get(Calendar.DAY_OF_WEEK);

			curDate = Long.parseLong(curYear + Static.getDigitWithFrontZero(curMonth)
					+ Static.getDigitWithFrontZero(curDay));

			// Priority order: today first, then current-month weekends, then adjacent-month
			// weekends, then weekdays split by current month or not.
			if (curDate == todayDate) {
				color = Color.parseColor("#FF9D00");
			} else if (monthAdd == 0 && curDayOfWeek == Calendar.SATURDAY) {
				color = Color.parseColor("#506EA5");
			} else if (monthAdd == 0 && curDayOfWeek == Calendar.SUNDAY) {
				color = Color.parseColor("#ED1C24");
			} else if (curDayOfWeek == Calendar.SATURDAY) {
				color = Color.parseColor("#C8D0DC");
			} else if (curDayOfWeek == Calendar.SUNDAY) {
				color = Color.parseColor("#F9B8B6");
			} else if (monthAdd == 0) {
				color = Color.parseColor("#817D79");
			} else {
				color = Color.LTGRAY;
			}

			bg = R.color.calendar_onclick_bg;
			if (curDate < todayDate) {
				bg = R.color.calendar_past_onclick_bg;
			}

			day_TextView = (TextView) day_LinearLayout.getChildAt(0);
			day_TextView.setText(String.valueOf(dayGrid[i]));
			day_LinearLayout.setBackgroundResource(bg);
			day_TextView.setTextColor(color);
			// Read back by setDaysWithEvents and _dayClicked to rebuild the cell's date.
			day_TextView.setTag(new int[] { monthAdd, dayGrid[i] });

			entriesCount_TextView = (TextView) day_LinearLayout.getChildAt(1);
			// Clears the previous month's count, background and icon, because setDaysWithEvents
			// only touches matched cells.
			entriesCount_TextView.setText(null);
			entriesCount_TextView.setBackgroundResource(R.drawable.calendar_count_bg_transparent);
			entriesCount_TextView.setCompoundDrawables(null, null, null, null);

			col++;
			if (col == 7) {
				col = 0;
				row++;
			}
		}

		// Started last so the new task sees the fresh tags and blank cells.
		executeMarkCalendarDaysAsyncTask();
	}

	private void executeMarkCalendarDaysAsyncTask() {
		cancelMarkCalendarDaysAsyncTask();

		// Filters are read from the Diaro context at start time, so later filter changes need a
		// new refresh.
		markCalendarDaysAsyncTask = new MarkCalendarDaysAsync(mContext, mPrefs, this,
				((Diaro) mContext).filterCategoryUID, ((Diaro) mContext).activeSearchText,
				((Diaro) mContext).filterTagsArrayList);

		markCalendarDaysAsyncTask.execute();
	}

	public void cancelMarkCalendarDaysAsyncTask() {
		// On the first call the field is still null, and the exception from cancel is swallowed.
		try {
			markCalendarDaysAsyncTask.cancel(true);
		} catch (Exception e) {
		}
	}

	/**
	 * Resets all 12 month cells: clears counts and icons, sets the past or normal background, and
	 * then starts the month marking task.
	 */
	public void refreshYearViewMonthCells() {
		cancelMarkCalendarMonthsAsyncTask();

		LinearLayout month_LinearLayout;
		TextView photoCount_TextView;
		TextView entriesCount_TextView;
		TableRow tr;
		LinearLayout countsContainer_LinearLayout;

		Calendar todayCalendar = Calendar.getInstance();
		int todayYear = todayCalendar.get(Calendar.YEAR);
		int todayMonth = todayCalendar.get(Calendar.MONTH);
		// Day is fixed to 1 on both sides, so months before the current one count as past and the
		// current month does not.
		int todayDay = 1;
		long todayDate = Long.parseLong(todayYear + Static.getDigitWithFrontZero(todayMonth)
				+ Static.getDigitWithFrontZero(todayDay));

		int curYear;
		int curMonth;
		int curDay;
		long curDate;
		int bg;
		for (int i = 0; i < 3; i++) {
			tr = (TableRow) _months.getChildAt(i);

			for (int j = 0; j < 4; j++) {
				curYear = _currentYear;
				// Zero-based here, unlike the 1-based month that setMonthsWithEvents matches.
				curMonth = (i * 4) + j;

				curDay = 1;

				curDate = Long.parseLong(curYear + Static.getDigitWithFrontZero(curMonth)
						+ Static.getDigitWithFrontZero(curDay));

				month_LinearLayout = (LinearLayout) tr.getChildAt(j);

				countsContainer_LinearLayout = (LinearLayout) month_LinearLayout.getChildAt(1);
				photoCount_TextView = (TextView) countsContainer_LinearLayout.getChildAt(0);
				entriesCount_TextView = (TextView) countsContainer_LinearLayout.getChildAt(1);

				bg = R.color.calendar_onclick_bg;
				if (curDate < todayDate) {
					bg = R.color.calendar_past_onclick_bg;
				}

				photoCount_TextView.setText(null);
				photoCount_TextView.setBackgroundResource(R.drawable.calendar_count_bg_transparent);
				photoCount_TextView.setCompoundDrawables(null, null, null, null);

				entriesCount_TextView.setText(null);
				entriesCount_TextView.setBackgroundResource(R.drawable.calendar_count_bg_transparent);
				entriesCount_TextView.setCompoundDrawables(null, null, null, null);

				month_LinearLayout.setBackgroundResource(bg);
			}
		}

		executeMarkCalendarMonthsAsyncTask();
	}

	private void executeMarkCalendarMonthsAsyncTask() {
		cancelMarkCalendarMonthsAsyncTask();

		markCalendarMonthsAsyncTask = new MarkCalendarMonthsAsync(mContext, mPrefs, this,
				((Diaro) mContext).filterCategoryUID, ((Diaro) mContext).activeSearchText,
				((Diaro) mContext).filterTagsArrayList);

		markCalendarMonthsAsyncTask.execute();
	}

	public void cancelMarkCalendarMonthsAsyncTask() {
		try {
			// Does nothing while no task exists, because the null-field exception is swallowed.
			markCalendarMonthsAsyncTask.cancel(true);
		} catch (Exception e) {
		}
	}

	/**
	 * Visibility and up text change only when the level changes, but the grid refresh and listener
	 * run on every call. This lets callers such as _todayClicked redraw the same level.
	 */
	public void setView(int view) {

		if (_currentView != view) {
			_currentView = view;

			// Only year view shows the months grid and only month view shows the days grid; day
			// and item views show neither.
			_months_parent.setVisibility(_currentView == YEAR_VIEW ? View.VISIBLE : View.GONE);
			_days_headers.setVisibility(_currentView == MONTH_VIEW ? View.VISIBLE : View.GONE);
			_days_parent.setVisibility(_currentView == MONTH_VIEW ? View.VISIBLE : View.GONE);

			// Year is the top level, so up is disabled there and _upClicked can never go past
			// YEAR_VIEW.
			_up.setEnabled(_currentView == YEAR_VIEW ? false : true);

			refreshUpText();
		}

		if (_currentView == DAY_VIEW) {
			invokeSelectedDayChangedListener();
		} else if (_currentView == MONTH_VIEW) {
			refreshMonthViewDayCells();
		} else if (_currentView == YEAR_VIEW) {
			refreshYearViewMonthCells();
		}

		invokeCalendarViewChangedListener();
	}

	public void refreshUpText() {
		switch (_currentView) {
		case ITEM_VIEW:
			_up.setText("ITEM_VIEW");
			break;
		case DAY_VIEW:
			_up.setTextSize(11);
			// "MM" is parsed to 1 to 12 before being passed to getMonth.
			_up.setText(mDiaroState.getDayOfWeek(_calendarWrapper.getDayOfWeek(), 0) + ", "
					+ mDiaroState.getMonth(Integer.parseInt(_calendarWrapper.toString("MM")), 0) + " "
					+ _calendarWrapper.toString("dd, yyyy"));
			break;
		case MONTH_VIEW:
			_up.setTextSize(15);
			_up.setText(mDiaroState.getMonth(Integer.parseInt(_calendarWrapper.toString("MM")), 0) + " "
					+ _calendarWrapper.toString("yyyy"));
			break;
		case YEAR_VIEW:
			_up.setTextSize(17);
			_up.setText(String.valueOf(_currentYear));
			break;
		}
	}

	/**
	 * Run whenever the wrapper's date may have changed, so the cached fields match it.
	 */
	private void refreshCurrentDate() {
		_currentYear = _calendarWrapper.getYear();
		_currentMonth = _calendarWrapper.getMonth();
		_currentDay = _calendarWrapper.getDay();
	}

	private View.OnClickListener _todayClicked = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Only year and month are set; the wrapper's day is not changed here.
			Calendar today = Calendar.getInstance();

			_currentYear = today.get(Calendar.YEAR);
			_currentMonth = today.get(Calendar.MONTH);

			// _currentYear and _currentMonth are already updated, so if this fires _dateChanged,
			// no change is seen there. setView(MONTH_VIEW) still redraws the grid.
			_calendarWrapper.setYearAndMonth(_currentYear, _currentMonth);

			setView(MONTH_VIEW);
		}
	};

	public CalendarWrapper.OnDateChangedListener _dateChanged = new CalendarWrapper.OnDateChangedListener() {
		@Override
		public void onDateChanged(CalendarWrapper calendarWrapper) {

			// Must be computed before refreshCurrentDate, which overwrites the cached values these
			// compare against.
			Boolean yearChanged = _currentYear != calendarWrapper.getYear();
			Boolean monthChanged = _currentMonth != calendarWrapper.getMonth();

			refreshCurrentDate();
			refreshUpText();

			// A change to the day alone only updates the up text.
			if (_currentView == YEAR_VIEW && yearChanged == true) {
				refreshYearViewMonthCells();
			} else if (_currentView == MONTH_VIEW && monthChanged == true) {
				refreshMonthViewDayCells();
			}
		}
	};

	private View.OnClickListener _incrementClicked = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			int inc = v == _next ? 1 : -1;

			if (_currentView == DAY_VIEW) {
				// In day view no grid is shown, so the selected-day listener is called directly.
				_calendarWrapper.addDay(inc);

				invokeSelectedDayChangedListener();
			} else if (_currentView == MONTH_VIEW) {
				_calendarWrapper.addMonth(inc);
			} else if (_currentView == YEAR_VIEW) {
				_calendarWrapper.addYear(inc);
			}
		}
	};

	private View.OnClickListener _dayClicked = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			ViewGroup ll = (ViewGroup) v;
			// The tag holds {monthAdd, day}, so clicking an adjacent-month cell moves the wrapper
			// by -1 or 1 month before setting the day.
			int[] tag = (int[]) ll.getChildAt(0).getTag();

			_calendarWrapper.addMonthSetDay(tag[0], tag[1]);
			setView(DAY_VIEW);
		}
	};

	private View.OnClickListener _monthClicked = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The tag is the zero-based month index stored in init.
			_calendarWrapper.setYearAndMonth(_currentYear, (Integer) v.getTag());

			setView(MONTH_VIEW);
		}
	};

	private View.OnClickListener _upClicked = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// From ITEM_VIEW this goes to DAY_VIEW; the button is disabled at YEAR_VIEW.
			CalendarView.this.setView(_currentView + 1);
		}
	};

	private void invokeSelectedDayChangedListener() {
		// Listeners are optional, so both invokers skip when none is set.
		if (_onSelectedDayChangedListener != null) {
			_onSelectedDayChangedListener.onSelectedDayChanged(CalendarView.this);
		}
	}

	private void invokeCalendarViewChangedListener() {
		if (_onCalendarViewChangedListener != null) {
			_onCalendarViewChangedListener.onCalendarViewChanged(CalendarView.this);
		}
	}
}
