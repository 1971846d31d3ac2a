/*
 * Listens for connectivity changes and, when a Wi-Fi or mobile network is connected, broadcasts
 * DO_AUTO_SYNC with PARAM_ON_CONNECT_TO_INTERNET to the service receiver. MyService then syncs
 * only if its last auto sync did not complete.
 */
package com.valtalio.Diaro.Service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.valtalio.Diaro.Other.Static;

import java.util.ArrayList;

public class ConnectivityReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		Static.logError("*** SERVICE ConnectivityReceiver action: " + intent.getAction());

		if (haveNetworkConnection(context)) {

			Static.logError("*** SERVICE haveNetworkConnection()");

			ArrayList<String> params = new ArrayList<String>();
			params.add("PARAM_ON_CONNECT_TO_INTERNET");
			Static.sendDiaroBroadcast(context, "BROADCAST_RECEIVER_IN_SERVICE", "DO_AUTO_SYNC", params);
		}
	}

	/**
	 * Checks every network the ConnectivityManager reports and compares type names without regard
	 * to case. Network types other than WIFI and MOBILE never count as connected.
	 */
	private boolean haveNetworkConnection(Context context) {
		boolean haveConnectedWifi = false;
		boolean haveConnectedMobile = false;

		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] netInfo = cm.getAllNetworkInfo();
		for (NetworkInfo ni : netInfo) {
			if (ni.getTypeName().equalsIgnoreCase("WIFI")) {
				if (ni.isConnected()) {
					haveConnectedWifi = true;
				}
			}
			if (ni.getTypeName().equalsIgnoreCase("MOBILE")) {
				if (ni.isConnected()) {
					haveConnectedMobile = true;
				}
			}
		}
		return haveConnectedWifi || haveConnectedMobile;
	}
}
