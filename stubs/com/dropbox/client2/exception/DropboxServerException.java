/*
 * Stand-in for the Dropbox SDK v1 (com.dropbox.client2): the "server" (here the local folder store)
 * refused a request; error holds the HTTP-style status, body the error text.
 */
package com.dropbox.client2.exception;

public class DropboxServerException extends DropboxException {

    public static final int _400_BAD_REQUEST = 400;
    public static final int _404_NOT_FOUND = 404;
    public static final int _406_NOT_ACCEPTABLE = 406;

    public static class Error {
        /** Error text for the developer. */
        public String error;
        /** Error text for the user, or null. */
        public String userError;
    }

    public final int error;
    public Error body;

    public DropboxServerException(int error, String errorText) {
        super(error + " " + errorText);
        this.error = error;
        this.body = new Error();
        this.body.error = errorText;
    }
}
