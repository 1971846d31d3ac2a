package unnamed;

import com.dropbox.core.v2.files.Metadata;
import com.valtalio.Diaro.Other.Static;
import com.valtalio.Diaro.storage.dropbox.DropboxStatic;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.crypto.Cipher;

/**
 * Dropbox paths of the synced rows and files, and small helpers of the app's start.
 */
public abstract class DiaroUtils {

    /** AES/CBC with the key, as CryptoUtils does; decrypts when decrypt is true. */
    public static byte[] aesDecrypt(byte[] data, String key, boolean decrypt) throws Exception {
        return CryptoUtils.createCipher(decrypt ? Cipher.DECRYPT_MODE : Cipher.ENCRYPT_MODE, key).doFinal(data);
    }

    /** Decrypts a .diaro stream (the program's file format, see Static.decryptFile) into dst. */
    public static void decryptStreamToFile(InputStream in, File dst) throws Exception {
        File encrypted = File.createTempFile("restore", ".diaro", dst.getParentFile());
        try {
            Files.copy(in, encrypted.toPath(), StandardCopyOption.REPLACE_EXISTING);
            Static.decryptFile(encrypted, dst);
        } finally {
            in.close();
            encrypted.delete();
        }
    }

    /** "diaro_entries" gives "entry", "diaro_moods" gives "mood". */
    private static String filePrefix(String table) {
        String name = table.substring("diaro_".length(), table.length() - 1);
        return name.equals("entrie") ? "entry" : name;
    }

    /**
     * The Dropbox path of a row's JSON file, e.g. ("diaro_entries", "abc") gives
     * "/data/entries/entry_abc.json".
     */
    public static String buildSyncKey(String table, String uid) {
        return "/data/" + table.substring("diaro_".length()) + "/" + filePrefix(table) + "_" + uid + ".json";
    }

    /** The uid in a file name such as "entry_abc.json", or "" when the name is not the table's. */
    public static String extractUidFromPath(String table, String filename) {
        if (table == null) {
            return "";
        }
        String prefix = filePrefix(table) + "_";
        if (!filename.startsWith(prefix) || !filename.endsWith(".json")) {
            return "";
        }
        return filename.substring(prefix.length(), filename.length() - ".json".length());
    }

    /** What a Dropbox file is by its folder, or null for a file the sync does not know. */
    public static DropboxStatic.DIARO_FILETYPE getFileTypeFromMetadata(Metadata metadata) {
        String path = metadata.getPathLower();
        if (path == null) {
            return null;
        }
        if (path.startsWith("/media/photos/")) {
            return DropboxStatic.DIARO_FILETYPE.MEDIA_PHOTO;
        }
        if (path.startsWith("/profile/")) {
            return DropboxStatic.DIARO_FILETYPE.PROFILE;
        }
        String[] tables = {"entries", "attachments", "folders", "tags", "moods", "locations", "templates"};
        for (String table : tables) {
            if (path.startsWith("/data/" + table + "/")) {
                return DropboxStatic.DIARO_FILETYPE.valueOf("DATA_" + table.toUpperCase(java.util.Locale.US));
            }
        }
        return null;
    }
}
