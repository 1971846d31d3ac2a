/*
 * Holds a month number, which CalendarView compares as 1 to 12, with its entry and photo counts.
 */
package com.valtalio.Diaro.Calendar;

public class CalendarMonthMarker {
	public int _month;
	public int _entriesCount = -1;
	public int _photoCount = -1;

	public CalendarMonthMarker(int month, int entriesCount, int photoCount) {
		_month = month;
		_entriesCount = entriesCount;
		_photoCount = photoCount;
	}
}
