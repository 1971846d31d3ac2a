package com.valtalio.Diaro.storage.dropbox;

/**
 * Kinds of files the sync keeps on Dropbox.
 */
public final class DropboxStatic {

    public enum DIARO_FILETYPE {
        DATA_ENTRIES, DATA_ATTACHMENTS, DATA_FOLDERS, DATA_TAGS, DATA_MOODS, DATA_LOCATIONS, DATA_TEMPLATES,
        MEDIA_PHOTO, PROFILE
    }
}
