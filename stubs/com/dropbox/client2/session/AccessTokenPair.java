/*
 * Stand-in for the Dropbox SDK v1 (com.dropbox.client2): the access token and secret of a linked account.
 */
package com.dropbox.client2.session;

public class AccessTokenPair extends TokenPair {

    public AccessTokenPair(String key, String secret) {
        super(key, secret);
    }
}
