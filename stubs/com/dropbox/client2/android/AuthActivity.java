/*
 * Stand-in for the Dropbox SDK v1 (com.dropbox.client2): the sign-in screen. With no Dropbox server
 * to ask, it links the local account at once: it leaves a new access token pair in `result` for
 * AndroidAuthSession and finishes. Needs its <activity> entry in the app's manifest.
 */
package com.dropbox.client2.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dropbox.client2.DropboxAPI;

import java.security.SecureRandom;

public class AuthActivity extends Activity {

    static final String EXTRA_CONSUMER_KEY = "CONSUMER_KEY";
    static final String EXTRA_ACCESS_TOKEN = "ACCESS_TOKEN";
    static final String EXTRA_ACCESS_SECRET = "ACCESS_SECRET";
    static final String EXTRA_UID = "UID";

    /** The last sign-in's answer, taken over by AndroidAuthSession.finishAuthentication(); unlink clears it. */
    public static Intent result = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String consumerKey = getIntent().getStringExtra(EXTRA_CONSUMER_KEY);
        if (consumerKey != null) {
            SecureRandom random = new SecureRandom();
            Intent answer = new Intent();
            answer.putExtra(EXTRA_CONSUMER_KEY, consumerKey);
            answer.putExtra(EXTRA_ACCESS_TOKEN, Long.toHexString(random.nextLong()));
            answer.putExtra(EXTRA_ACCESS_SECRET, Long.toHexString(random.nextLong()));
            answer.putExtra(EXTRA_UID, DropboxAPI.LOCAL_UID);
            result = answer;
        }
        finish();
    }
}
