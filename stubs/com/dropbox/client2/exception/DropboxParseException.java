/*
 * Stand-in for the Dropbox SDK v1 (com.dropbox.client2): an answer could not be read.
 */
package com.dropbox.client2.exception;

public class DropboxParseException extends DropboxException {

    public DropboxParseException(String message) {
        super(message);
    }
}
