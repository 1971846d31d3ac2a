package com.valtalio.Diaro.ViewEdit;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.valtalio.Diaro.Other.Static;
import com.valtalio.Diaro.R;

/**
 * Detects the current location from the GPS and network providers. The first fix stops both
 * providers and is decoded by DecodeLocationAsync, which hands address and coordinates to
 * locationResult. Without a fix in time, the newest last known location is used instead.
 */
public class LocationDetect {

	// how long to wait for a fresh fix before the last known location is taken
	private static final int WAIT_FOR_FIX_MS = 20 * 1000;

	private Context mContext;
	private TextView mInfoView;
	private LocationManager lm;
	private Handler handler = new Handler();

	public LocationResult locationResult;

	/**
	 * Starts detection. Posted with a delay by the caller, which removes it again to cancel.
	 */
	public Runnable getLocation_r = new Runnable() {
		public void run() {
			getLocation();
		}
	};

	// no fix arrived in time: stop listening and use the last known location
	private Runnable getLastLocation_r = new Runnable() {
		public void run() {
			removeGpsLocationUpdates();
			removeNetworkLocationUpdates();

			Location gpsLocation = null;
			Location networkLocation = null;
			try {
				gpsLocation = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			} catch (Exception e) {
			}
			try {
				networkLocation = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			} catch (Exception e) {
			}

			// the newer of both wins
			Location location = gpsLocation;
			if (location == null || (networkLocation != null && networkLocation.getTime() > location.getTime())) {
				location = networkLocation;
			}

			if (location != null) {
				decodeLocation(location);
			} else {
				mInfoView.setText("");
			}
		}
	};

	private LocationListener gpsLocationListener = new ProviderListener();
	private LocationListener networkLocationListener = new ProviderListener();

	private class ProviderListener implements LocationListener {
		@Override
		public void onLocationChanged(Location location) {
			Static.logError("LocationDetect location: " + location);
			decodeLocation(location);
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	}

	/**
	 * infoView shows that detection is running until a result replaces its text.
	 */
	public LocationDetect(Context context, TextView infoView) {
		mContext = context;
		mInfoView = infoView;
	}

	private void getLocation() {
		lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

		boolean gpsEnabled = false;
		boolean networkEnabled = false;
		// A provider that is missing or not allowed counts as disabled.
		try {
			gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
		} catch (Exception e) {
		}
		try {
			networkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		} catch (Exception e) {
		}

		Static.logError("LocationDetect gpsEnabled: " + gpsEnabled + ", networkEnabled: " + networkEnabled);

		// nothing to listen to
		if (!gpsEnabled && !networkEnabled) {
			return;
		}

		mInfoView.setText(R.string.location_detecting);

		try {
			if (gpsEnabled) {
				lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, gpsLocationListener);
			}
			if (networkEnabled) {
				lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, networkLocationListener);
			}
		} catch (Exception e) {
			Static.logError("LocationDetect error: " + e);
		}

		handler.postDelayed(getLastLocation_r, WAIT_FOR_FIX_MS);
	}

	private void decodeLocation(Location location) {
		// the first fix is enough
		removeGpsLocationUpdates();
		removeNetworkLocationUpdates();

		if (locationResult != null) {
			new DecodeLocationAsync(mContext, location, locationResult).execute();
		}
	}

	public void removeGpsLocationUpdates() {
		handler.removeCallbacks(getLastLocation_r);
		if (lm != null) {
			try {
				lm.removeUpdates(gpsLocationListener);
			} catch (Exception e) {
			}
		}
	}

	public void removeNetworkLocationUpdates() {
		handler.removeCallbacks(getLastLocation_r);
		if (lm != null) {
			try {
				lm.removeUpdates(networkLocationListener);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Receives the decoded address and "lat,lon" coordinates; either may be "".
	 */
	public abstract class LocationResult {
		public abstract void gotLocation(String location, String coords);
	}
}
