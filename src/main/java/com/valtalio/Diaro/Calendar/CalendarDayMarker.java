/*
 * Holds one calendar date, with a zero-based month as CalendarView compares it, plus that day's
 * entry and photo counts.
 */
package com.valtalio.Diaro.Calendar;

public class CalendarDayMarker {
	public int _year;
	public int _month;
	public int _day;
	public int _entriesCount = -1;
	public int _photoCount = -1;

	public CalendarDayMarker(int year, int month, int day, int entriesCount, int photoCount) {
		_year = year;
		_month = month;
		_day = day;
		_entriesCount = entriesCount;
		_photoCount = photoCount;
	}
}
