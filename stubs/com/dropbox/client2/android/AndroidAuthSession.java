/*
 * Stand-in for the Dropbox SDK v1 (com.dropbox.client2): the Android session. startAuthentication
 * starts AuthActivity, which links at once (there is no Dropbox server to ask); back in the app,
 * authenticationSuccessful()/finishAuthentication() take over the token pair it left. The answer
 * stays there until a session is unlinked, so every session of the app (e.g. the service's) can
 * take it over.
 */
package com.dropbox.client2.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dropbox.client2.session.AccessTokenPair;
import com.dropbox.client2.session.AppKeyPair;
import com.dropbox.client2.session.Session;

public class AndroidAuthSession implements Session {

    private final AppKeyPair mAppKeyPair;
    private final AccessType mAccessType;
    private AccessTokenPair mAccessTokenPair;

    public AndroidAuthSession(AppKeyPair appKeyPair, AccessType type) {
        this(appKeyPair, type, null);
    }

    public AndroidAuthSession(AppKeyPair appKeyPair, AccessType type, AccessTokenPair accessTokenPair) {
        mAppKeyPair = appKeyPair;
        mAccessType = type;
        mAccessTokenPair = accessTokenPair;
    }

    public void startAuthentication(Context context) {
        Intent intent = new Intent(context, AuthActivity.class);
        intent.putExtra(AuthActivity.EXTRA_CONSUMER_KEY, mAppKeyPair.key);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** True when AuthActivity has left a token pair for this app key. */
    public boolean authenticationSuccessful() {
        Intent result = AuthActivity.result;
        return result != null && mAppKeyPair.key.equals(result.getStringExtra(AuthActivity.EXTRA_CONSUMER_KEY))
                && result.getStringExtra(AuthActivity.EXTRA_ACCESS_TOKEN) != null
                && result.getStringExtra(AuthActivity.EXTRA_ACCESS_SECRET) != null;
    }

    /** Takes over the token pair AuthActivity left and returns the account's uid. */
    public String finishAuthentication() throws IllegalStateException {
        if (!authenticationSuccessful()) {
            throw new IllegalStateException("No authentication result to finish");
        }
        Intent result = AuthActivity.result;
        mAccessTokenPair = new AccessTokenPair(result.getStringExtra(AuthActivity.EXTRA_ACCESS_TOKEN),
                result.getStringExtra(AuthActivity.EXTRA_ACCESS_SECRET));
        return result.getStringExtra(AuthActivity.EXTRA_UID);
    }

    public AccessTokenPair getAccessTokenPair() {
        return mAccessTokenPair;
    }

    @Override
    public AccessType getAccessType() {
        return mAccessType;
    }

    @Override
    public boolean isLinked() {
        return mAccessTokenPair != null;
    }

    @Override
    public void unlink() {
        mAccessTokenPair = null;
        AuthActivity.result = null;
    }
}
