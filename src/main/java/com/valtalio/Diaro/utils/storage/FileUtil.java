package com.valtalio.Diaro.utils.storage;

import android.content.Context;
import android.net.Uri;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.util.Log;

import com.valtalio.Diaro.MyApp;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

import unnamed.ArgumentErrors;

public final class FileUtil {

    static String TAG = "FileUtil";

    /**
     * The Unix separator character.
     */
    private static final char UNIX_SEPARATOR = '/';

    /**
     * The Windows separator character.
     */
    private static final char WINDOWS_SEPARATOR = '\\';

    /**
     * The extension separator character.
     */
    public static final char EXTENSION_SEPARATOR = '.';

    private static final int NOT_FOUND = -1;

    private static final String PRIMARY_VOLUME_NAME = "primary";

    private static String getDocumentPathFromTreeUri(Uri treeUri) {

        // The tree document id has the form "<volume id>:<path>", e.g. "1B77-0905:development"; return the path part

        String a[] = DocumentsContract.getTreeDocumentId(treeUri).split(":");
        // split drops trailing empty strings, so "primary:" yields one element and falls through
        // to the root separator.
        if (a.length >= 2 && a[1] != null) {
            return a[1];
        }

        return File.separator;
    }

    /**
     * Gets external sdcard file paths (usually "/storage/extSdCard").
     *
     * @return paths list, usually only one value but could contain multiple paths.
     */
    public static ArrayList<String> getExtSdCardPaths() {
        ArrayList<String> paths = new ArrayList<>();

        // Entry 0 is the primary external storage. Later entries are secondary volumes, and any of
        // them may be null when that volume is unavailable.
        File[] filesDirs = MyApp.instance.getExternalFilesDirs("external");
        File externalStorage = filesDirs[0];

        for (File file : filesDirs) {
            if (file == null) {
                continue;
            }
            // The primary storage is skipped, so only secondary volumes are returned.
            if (file.equals(externalStorage)) {
                continue;
            }

            // Volume root is the part before "/Android/data". Example:
            // "/storage/1B77-0905/Android/data/x/files/external" gives "/storage/1B77-0905".
            int index = file.getAbsolutePath().lastIndexOf("/Android/data");

            if (index < 0) {
                Log.w("", "Unexpected external file dir: " + file.getAbsolutePath());
            } else {
                String path = file.getAbsolutePath().substring(0, index);
                try {
                    // Canonical form resolves symlinks, so two routes to the same volume give the
                    // same string.
                    path = new File(path).getCanonicalPath();
                } catch (IOException e) {
                    // Keep non-canonical path.
                }
                paths.add(path);
            }
        }

        return paths;
    }

    /**
     * Returns the extension of a filename.
     * <pre>
     * /a/b/c.ext --&gt; ext
     * /a.b/c.ext --&gt; ext
     * /a/b/c --&gt;
     * /a.b/c --&gt;
     * /a/b/c. --&gt; 
     * /a.b/c. --&gt; 
     * </pre>
     * The output is not specified for strings with an embedded NULL byte.
     *
     * @param path the path to query, null returns null
     *
     * @return the extension of the file, an empty string if none, null if null input
     */
    public static String getExtension(final String path) {
        if (path == null) {
            return null;
        }
        final int index = indexOfExtension(path);
        if (index == NOT_FOUND) {
            return "";
        }
        // A trailing dot yields "" because index + 1 equals the length.
        return path.substring(index + 1);
    }

    /**
     * <p>
     * Returns the index of the last extension separator character, which is a dot.
     * </p>
     * <p>
     * This method also checks that there is no directory separator after the last dot. To do this it uses
     * {@link #indexOfLastSeparator(String)} which will handle a file in either Unix or Windows format.
     * </p>
     * <p>
     * The output will be the same irrespective of the machine that the code is running on.
     * </p>
     * <p>
     * The output is not specified for strings with an embedded NULL byte.
     * </p>
     *
     * @param path the path to check
     *
     * @return the index of the last extension separator character, or -1 if there is no such character
     */
    public static int indexOfExtension(final String path) {
        if (path == null) {
            return NOT_FOUND;
        }
        final int extensionPos = path.lastIndexOf(EXTENSION_SEPARATOR);
        final int lastSeparator = indexOfLastSeparator(path);
        // A dot before the last separator belongs to a directory. In "/a.b/c" the dot is at 2 and
        // the separator at 4, so the result is -1. With no dot and no separator, both values are
        // -1 and -1 is returned.
        return lastSeparator > extensionPos ? NOT_FOUND : extensionPos;
    }

    /**
     * <p>
     * Returns the index of the last directory separator character.
     * </p>
     * <p>
     * This method will handle a file in either Unix or Windows format. The position of the last forward or backslash is returned.
     * </p>
     * <p>
     * The output will be the same irrespective of the machine that the code is running on.
     * </p>
     *
     * @param path the path to check, may be null
     *
     * @return the index of the last separator character, or -1 if there is no such character
     */
    public static int indexOfLastSeparator(final String path) {
        if (path == null) {
            return NOT_FOUND;
        }
        final int lastUnixPos = path.lastIndexOf(UNIX_SEPARATOR);
        final int lastWindowsPos = path.lastIndexOf(WINDOWS_SEPARATOR);
        // Both separator styles are checked whatever the running platform. -1 only when neither
        // occurs.
        return Math.max(lastUnixPos, lastWindowsPos);
    }

    private static void failIfNullBytePresent(final String path) {
        final int len = path.length();
        for (int i = 0; i < len; i++) {
            // Stops at the first NUL character found, so it is reported once.
            if (path.charAt(i) == 0) {
                ArgumentErrors.report("Null byte present in file/path name. " +
                        "There are no known legitimate use cases for such data, but " +
                        "several injection attacks may use it");
                break;
            }
        }
    }

    /**
     * <p>
     * Removes the extension from a filename.
     * </p>
     * <p>
     * This method returns the textual part of the filename before the last dot. There must be no directory separator after the dot.
     * </p>
     * <pre>
     * foo.txt    --&gt; foo
     * a\b\c.jpg  --&gt; a\b\c
     * a\b\c      --&gt; a\b\c
     * a.b\c      --&gt; a.b\c
     * </pre>
     * <p>
     * The output is the same irrespective of the machine that the code is running on, with the exception of a possible final bare null
     * character. Prefixing the path with a forward slash avoids this problem.
     * </p>
     *
     * @param path the filename to query, null returns null
     *
     * @return the filename minus the extension
     */
    public static String removeExtension(final String path) {
        if (path == null) {
            return null;
        }
        // Runs only after the null check, so a null path never reaches the NUL scan.
        failIfNullBytePresent(path);

        final int index = indexOfExtension(path);
        if (index == NOT_FOUND) {
            return path;
        } else {
            return path.substring(0, index);
        }
    }

    /**
     * Get the real path of a DocumentFile with type Tree Uri
     */
    public static String getFullPathFromTreeUri(final Uri treeUri, Context con) {
        // Returns null for a null URI, the root separator when the volume cannot be resolved,
        // otherwise the volume path joined with the document path.
        if (treeUri == null) {
            return null;
        }
        String volumePath = getVolumePath(getVolumeIdFromTreeUri(treeUri), con);
        if (volumePath == null) {
            return File.separator;
        }
        // Trailing separators are trimmed on both parts so the join below puts exactly one
        // separator between them.
        if (volumePath.endsWith(File.separator)) {
            volumePath = StringUtils.chop(volumePath);
        }

        String documentPath = getDocumentPathFromTreeUri(treeUri);
        if (documentPath.endsWith(File.separator)) {
            documentPath = StringUtils.chop(documentPath);
        }

        // An empty document path means the tree is the volume root. Example: "/storage/1B77-0905"
        // plus "development" gives "/storage/1B77-0905/development".
        if (documentPath.length() > 0) {
            if (documentPath.startsWith(File.separator)) {
                return volumePath + documentPath;
            } else {
                return volumePath + File.separator + documentPath;
            }
        } else {
            return volumePath;
        }
    }

    private static String getVolumeIdFromTreeUri(final Uri treeUri) {
        final String docId = DocumentsContract.getTreeDocumentId(treeUri);
        String[] split = docId.split(":");

        // An id of just ":" splits to an empty array, so this can return null.
        if (split.length > 0) {
            return split[0];
        } else {
            return null;
        }
    }

    /**
     * Returns /storage/extSdCard
     */
    private static String getVolumePath(final String volumeId, Context con) {
        // StorageVolume is reached by reflection. Any failure, including a missing method, ends in
        // null.
        try {
            StorageManager sm = (StorageManager) con.getSystemService(Context.STORAGE_SERVICE);
            Class<?> storageVolume = Class.forName("android.os.storage.StorageVolume");
            Method getVolumeList = sm.getClass().getMethod("getVolumeList");

            Method getUuid = storageVolume.getMethod("getUuid");
            Method getPath = storageVolume.getMethod("getPath");
            Method isPrimary = storageVolume.getMethod("isPrimary");
            Object result = getVolumeList.invoke(sm); // No arguments for these so no args

            final int length = Array.getLength(result);
            for (int i = 0; i < length; i++) {
                Object storageVolumeElement = Array.get(result, i);
                String getUuudSR = (String) getUuid.invoke(storageVolumeElement);
                boolean isPrimarySR = (Boolean) isPrimary.invoke(storageVolumeElement);

                // primary volume?
                if (isPrimarySR && PRIMARY_VOLUME_NAME.equals(volumeId)) {
                    return (String) getPath.invoke(storageVolumeElement);
                }
                // other volumes?
                if (getUuudSR != null) {
                    if (getUuudSR.equals(volumeId)) {
                        return (String) getPath.invoke(storageVolumeElement);
                    }
                }
            }
        } catch (Exception ex) {
            // Volume path could not be resolved
        }
        return null;
    }
}
