/*
 * Stand-in for the Dropbox SDK v1 (com.dropbox.client2): a transfer failed on input/output (here: the
 * local folder that stands in for the account).
 */
package com.dropbox.client2.exception;

import java.io.IOException;

public class DropboxIOException extends DropboxException {

    public DropboxIOException(IOException e) {
        super(e);
    }
}
