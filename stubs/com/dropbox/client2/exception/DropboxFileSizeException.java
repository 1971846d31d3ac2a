/*
 * Stand-in for the Dropbox SDK v1 (com.dropbox.client2): a file is too large for the call.
 */
package com.dropbox.client2.exception;

public class DropboxFileSizeException extends DropboxException {

    public DropboxFileSizeException(String message) {
        super(message);
    }
}
