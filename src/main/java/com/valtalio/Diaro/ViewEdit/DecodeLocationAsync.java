/*
 * Turns a Location into a one-line address and a shortened lat,lon string on a background thread,
 * then passes both to a LocationDetect.LocationResult callback on the UI thread. Each step runs in
 * its own try block, so a failure leaves that string empty without stopping the other.
 */
package com.valtalio.Diaro.ViewEdit;

import android.content.Context;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;

public class DecodeLocationAsync extends AsyncTask<Object, String, Boolean> {

	private Context mContext;
	private Location mLocation;
	private LocationDetect.LocationResult mLocationResult;

	private String GPSlocation = "";
	private String GPScoords = "";

	public DecodeLocationAsync(Context context, Location location, LocationDetect.LocationResult locationResult) {

		this.mContext = context;
		this.mLocation = location;
		this.mLocationResult = locationResult;

	}

	@Override
	public Boolean doInBackground(Object... params) {

		// get address
		try {
			Geocoder gcd = new Geocoder(mContext);
			// If getFromLocation returns an empty list, get(0) throws; the exception is caught and
			// GPSlocation stays the empty string.
			GPSlocation = gcd.getFromLocation(this.mLocation.getLatitude(), this.mLocation.getLongitude(), 1).get(0).getAddressLine(0);
		} catch (Exception e) {
		}

		// get coordinates in lat,lon format
		try {
			// Keeps the first 9 characters, e.g. "54.687157" (10 with a minus sign); a shorter value
			// is kept whole.
			String latitude = cut(String.valueOf(this.mLocation.getLatitude()));
			String longitude = cut(String.valueOf(this.mLocation.getLongitude()));
			GPScoords = latitude + "," + longitude;
		} catch (Exception e) {
		}

		return true;
	}

	private static String cut(String value) {
		// For example, -122.4194155 has a minus sign, so 10 characters are kept: -122.41941.
		return value.substring(0, Math.min(value.length(), value.startsWith("-") ? 10 : 9));
	}

	@Override
	public void onPostExecute(Boolean result) {

		// pass results back
		mLocationResult.gotLocation(GPSlocation, GPScoords);

	}
}
