/*
 * Stand-in for the Dropbox SDK v1 (com.dropbox.client2): base of its exceptions.
 */
package com.dropbox.client2.exception;

public class DropboxException extends Exception {

    public DropboxException() {
    }

    public DropboxException(String message) {
        super(message);
    }

    public DropboxException(Throwable cause) {
        super(cause);
    }
}
