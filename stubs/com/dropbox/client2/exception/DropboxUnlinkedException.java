/*
 * Stand-in for the Dropbox SDK v1 (com.dropbox.client2): the session has no access token (not linked).
 */
package com.dropbox.client2.exception;

public class DropboxUnlinkedException extends DropboxException {

    public DropboxUnlinkedException() {
        super("Session is not linked");
    }
}
