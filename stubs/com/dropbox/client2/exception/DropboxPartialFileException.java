/*
 * Stand-in for the Dropbox SDK v1 (com.dropbox.client2): a transfer stopped (aborted) before its end.
 */
package com.dropbox.client2.exception;

public class DropboxPartialFileException extends DropboxException {

    public final long bytesTransferred;

    public DropboxPartialFileException(long bytesTransferred) {
        super("Transfer stopped after " + bytesTransferred + " bytes");
        this.bytesTransferred = bytesTransferred;
    }
}
