/*
 * Holds the Dropbox API client and the login state, keeping the OAuth access key and secret in the
 * SharedPreferences file named "prefs". The constructor builds a session from the stored pair when
 * both values exist and sets mLoggedIn from whether that session is linked. Logging in takes two
 * calls: startDropboxAuthentication sets firstAuthentication and launches the Dropbox flow, and a
 * later checkDropboxOnResume finishes it, stores the tokens and starts fetching the account name.
 * logOut unlinks the session, wipes the token file and resets the account and sync entries in the
 * separately supplied mPrefs.
 */
package com.valtalio.Diaro.Dropbox;

import android.content.Context;
import android.content.SharedPreferences;

import com.dropbox.client2.DropboxAPI;
import com.dropbox.client2.android.AndroidAuthSession;
import com.dropbox.client2.session.AccessTokenPair;
import com.dropbox.client2.session.AppKeyPair;
import com.dropbox.client2.session.Session;
import com.dropbox.client2.session.TokenPair;
import com.valtalio.Diaro.Other.Static;
import com.valtalio.Diaro.Service.GetDropboxAccountNameAsync;

import java.util.ArrayList;

public class DropboxConnect {

    private static final String APP_KEY = "YOUR_DROPBOX_APP_KEY";
    private static final String APP_SECRET = "YOUR_DROPBOX_APP_SECRET";

    public DropboxAPI<AndroidAuthSession> mApi;

    /**
     * App-folder access, so paths such as "/Backups/" used by the tasks are relative to the app's
     * own folder.
     */
    private static final Session.AccessType ACCESS_TYPE = Session.AccessType.APP_FOLDER;

	/**
	 * The tokens live in this file, apart from mPrefs, which holds the account name and sync
	 * state.
	 */
	private static final String ACCOUNT_PREFS_NAME = "prefs";
    private static final String ACCESS_KEY_NAME = "ACCESS_KEY";
    private static final String ACCESS_SECRET_NAME = "ACCESS_SECRET";
    /**
     * Set by the constructor, checkDropboxOnResume and logOut.
     */
    public boolean mLoggedIn;
	private Context mContext;
	private SharedPreferences mPrefs;
	/**
	 * True from startDropboxAuthentication until the first resume that finds the user logged in,
	 * so the backups list is refreshed once after a new login.
	 */
	private boolean firstAuthentication = false;
	
	private GetDropboxAccountNameAsync getDropboxAccountNameAsync;


	public DropboxConnect(Context context, SharedPreferences prefs) {
		
		mContext = context;
		mPrefs = prefs;
        AndroidAuthSession session = buildSession();
        mApi = new DropboxAPI<>(session);
        // Linked only when buildSession found a stored token pair.
        mLoggedIn = mApi.getSession().isLinked();

        Static.logError("DropboxConnect session: " + session);
        Static.logError("DropboxConnect mApi: " + mApi);
        Static.logError("DropboxConnect mLoggedIn: " + mLoggedIn);
	}

	public void checkDropboxOnResume() {

        Static.logError("DropboxConnect checkDropboxOnResume()");
		
		AndroidAuthSession session = mApi.getSession();
        // True only when returning from the Dropbox flow with a result; finishAuthentication must
        // run before the token pair can be read.
        if (session.authenticationSuccessful()) {
            try {
                // Mandatory call to complete the auth
                session.finishAuthentication();

                // Store it locally in our app for later use
                TokenPair tokens = session.getAccessTokenPair();
                storeKeys(tokens.key, tokens.secret);
                // Fetch the Dropbox account name
                getDropboxAccountName();

                mLoggedIn = true;
            } catch (Exception e) {
                // Any failure while finishing, storing or starting the name fetch leaves the user
                // logged out.
                mLoggedIn = false;
                Static.logError("DropboxConnect checkDropboxOnResume() Error authenticating e: " + e);
            }
        }

        String[] stored = getKeys();
        // Missing stored tokens force the logged-out state even when the session reports a link.
        if (stored == null) {
            mLoggedIn = false;
        }

        // Sent on every call, before the logged-in and logged-out branches.
        Static.sendDiaroBroadcast(mContext, "BROADCAST_RECEIVER_IN_SERVICE", "DO_IF_NOT_SYNCING_UPDATE_SYNC_STATUS", null);

        if (mLoggedIn) {

            Static.logError("DropboxConnect checkDropboxOnResume() firstAuthentication: " + firstAuthentication);

            if (firstAuthentication) {
                Static.sendDiaroBroadcast(mContext, "BROADCAST_RECEIVER_IN_BACKUP_RESTORE", "DO_REFRESH_BACKUPS_LIST", null);
                // Cleared so later resumes do not refresh the list again.
                firstAuthentication = false;
            }

        } else {
            // logOut runs only when an account name was recorded, so a user who never connected
            // does not trigger the cancel-sync broadcast and prefs reset; DO_CHANGE_LOCATION with
            // "0" is sent either way.
            if (mPrefs.getString("diaro.dropbox_account_connected", null) != null) {
                logOut();
            }
            ArrayList<String> params = new ArrayList<>();
            params.add("0");
            Static.sendDiaroBroadcast(mContext, "BROADCAST_RECEIVER_IN_BACKUP_RESTORE", "DO_CHANGE_LOCATION", params);
        }

        Static.logError("DropboxConnect checkDropboxOnResume() mLoggedIn: " + mLoggedIn);
    }
	
	
	public void startDropboxAuthentication() {
        Static.logError("DropboxConnect startDropboxAuthentication()");
		// Set before the flow starts, so the next successful checkDropboxOnResume sees it.
		firstAuthentication = true;
        mApi.getSession().startAuthentication(mContext);
    }

    private AndroidAuthSession buildSession() {
        AppKeyPair appKeyPair = new AppKeyPair(APP_KEY, APP_SECRET);
        AndroidAuthSession session;

        String[] stored = getKeys();
        Static.logError("DropboxConnect buildSession() stored: " + (stored != null));
        // Both the key and the secret are required; otherwise an unauthenticated session is built
        // and the user must log in again.
        if (stored != null) {
            AccessTokenPair accessToken = new AccessTokenPair(stored[0], stored[1]);
            session = new AndroidAuthSession(appKeyPair, ACCESS_TYPE, accessToken);
        } else {
            session = new AndroidAuthSession(appKeyPair, ACCESS_TYPE);
        }

        return session;
    }

    /**
     * Returns the stored access key and secret, or null if either is missing.
     */
    private String[] getKeys() {
        String[] ret = null;

        Static.logError("DropboxConnect getKeys()");
        SharedPreferences prefs = mContext.getSharedPreferences(ACCOUNT_PREFS_NAME, 0);
        String key = prefs.getString(ACCESS_KEY_NAME, null);
        String secret = prefs.getString(ACCESS_SECRET_NAME, null);
        if (key != null && secret != null) {
            ret = new String[2];
            ret[0] = key;
            ret[1] = secret;
        }
        return ret;
    }

    public void storeKeys(String key, String secret) {
        // Save the access key for later

        Static.logError("DropboxConnect storeKeys()");
        SharedPreferences prefs = mContext.getSharedPreferences(ACCOUNT_PREFS_NAME, 0);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(ACCESS_KEY_NAME, key);
        edit.putString(ACCESS_SECRET_NAME, secret);
        // commit writes synchronously, so the tokens are saved before the account-name fetch
        // starts.
        edit.commit();
    }

    /**
     * Clears every entry in the token file, not just the two token keys, using the given context
     * rather than mContext.
     */
    public void clearKeys(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(ACCOUNT_PREFS_NAME, 0);
        SharedPreferences.Editor edit = prefs.edit();
        edit.clear();
        edit.commit();
    }

    public void logOut() {
        Static.logError("DropboxConnect logOut()");
        // Remove credentials from the session
        Static.sendDiaroBroadcast(mContext, "BROADCAST_RECEIVER_IN_SERVICE", "DO_CANCEL_SYNC", null);
        mApi.getSession().unlink();
        // Clear our stored keys
        clearKeys(mContext);
        mLoggedIn = false;
        // Each of the three preference changes uses its own editor and commit.
        mPrefs.edit().putString("diaro.dropbox_account_connected", null).commit();
        mPrefs.edit().putString("diaro.last_synced_file_revision", null).commit();
        mPrefs.edit().putLong("diaro.dropbox_last_sync_date", 0).commit();
        Static.sendDiaroBroadcast(mContext, "BROADCAST_RECEIVER_IN_DIARO", "DO_UPDATE_SYNC_STATUS", null);
    }


    public void getDropboxAccountName() {

        Static.logError("DropboxConnect getDropboxAccountName()");
        
    	// Cancels any earlier fetch so that only one runs at a time.
    	cancelGetDropboxAccountNameAsync();
    	
    	// Passes this connection so the task can use the same API client.
    	getDropboxAccountNameAsync = new GetDropboxAccountNameAsync(mContext, mPrefs,this);
    	getDropboxAccountNameAsync.execute();
    }


	protected void cancelGetDropboxAccountNameAsync() {
		
        Static.logError("DropboxConnect cancelGetDropboxAccountNameAsync()");
		
		try {
			// On the first call the field is null, and the resulting exception is swallowed.
			getDropboxAccountNameAsync.cancel(true);
		} catch (Exception e) {}
	}
}
