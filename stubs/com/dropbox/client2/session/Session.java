/*
 * Stand-in for the Dropbox SDK v1 (com.dropbox.client2): what DropboxAPI needs of a session.
 */
package com.dropbox.client2.session;

public interface Session {

    enum AccessType {
        /** The whole account. */
        DROPBOX,
        /** Only the app's own folder. */
        APP_FOLDER
    }

    AccessType getAccessType();

    boolean isLinked();

    void unlink();
}
