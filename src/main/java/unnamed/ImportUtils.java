/*
 * Static helpers for importing from a zip archive, plus checks on a segment sentinel, a JPEG
 * writer and a Configuration2 factory. readZipEntries is the import path: one pass over every
 * archive entry collects the entries array of each JSON file and records image file names in the
 * static imageNames map. The static fields are process-wide state shared by all callers.
 */
package unnamed;

import android.graphics.Bitmap;

import com.valtalio.Diaro.imports.ImportCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.io.IOUtils;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ImportUtils {
    public static LinkedHashMap resultMap;
    public static HashMap imageNames;
    public static String currentPath;

    public static Configuration2 createInstance() {
        Configuration2 configuration = new Configuration2(true);
        configuration.setSettings(null);
        return configuration;
    }

    public static ArrayList readZipEntries(String path) throws IOException, JSONException {
        ArrayList list = new ArrayList();
        // imageNames is replaced before the zip is opened, so each call starts from an empty map
        // even if opening then fails.
        imageNames = new HashMap();
        ZipFile zipFile = new ZipFile(path);
        try {
        Enumeration entries = zipFile.entries();

        while (entries.hasMoreElements()) {
            ZipEntry entry = (ZipEntry) entries.nextElement();
            // Only non-directory .json files count, skipping anything under __MACOSX or whose name
            // starts with a dot; both tests look at the full entry path, so they only match at the
            // archive root.
            if (entry.getName().endsWith(".json") && !entry.isDirectory() && !entry.getName().startsWith("__MACOSX") && !entry.getName().startsWith(".")) {
                InputStream inputStream = zipFile.getInputStream(entry);
                String json = IOUtils.toString(inputStream, "UTF-8");
                JSONObject jsonObject = new JSONObject(json);
                // Each JSON file must hold a top-level entries array, or getJSONArray throws
                // JSONException and the import stops; the list gets one JSONArray per matching
                // file, in archive order.
                list.add(jsonObject.getJSONArray("entries"));
                inputStream.close();
            }

            HashMap importMap = ImportCache.map;
            // Maps the image base name (without extension) to its file name
            if (entry.getName().endsWith(".png") || entry.getName().endsWith(".jpg") || entry.getName().endsWith(".gif") || entry.getName().endsWith(".jpeg")) {
                // Reached only for lower-case .png, .jpg, .gif or .jpeg names, since endsWith is
                // case-sensitive; File.getName drops the folder part of the entry path.
                File file = new File(entry.getName());
                String fileName = file.getName();
                // The base name is cut at the first dot, e.g. photos/img.v2.jpg gives key img and
                // value img.v2.jpg; a later image with the same base name replaces an earlier one.
                String baseName = fileName.substring(0, fileName.indexOf("."));
                imageNames.put(baseName, fileName);
            }
        }

        } finally {
            // The finally block closes the archive even when reading or JSON parsing throws.
            zipFile.close();
        }
        return list;
    }

    public static final PointerSegment castSegment(Object value) {
        // Calls ThrowUtils on the NO_SEGMENT sentinel; any other value is cast, so a
        // non-PointerSegment throws ClassCastException.
        if (value != Sentinels.NO_SEGMENT) {
            return (PointerSegment) value;
        }
        ThrowUtils.throwIllegalState("Does not contain segment");
        // Callers get null if throwIllegalState returns normally.
        return null;
    }

    public static final boolean isMissingSegment(Object value) {
        // An identity comparison, so only the shared sentinel instance counts as missing.
        return value == Sentinels.NO_SEGMENT;
    }

    public static File saveJpeg(Bitmap bitmap, String path, boolean reduceQuality) throws IOException {
        int quality;
        // reduceQuality picks JPEG quality 90 instead of the maximum 100.
        if (reduceQuality) {
            quality = 90;
        } else {
            quality = 100;
        }

        File file = new File(path);
        // Creates or overwrites the file at path; a missing parent directory makes this throw
        // FileNotFoundException.
        FileOutputStream stream = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        stream.flush();
        stream.close();
        return file;
    }
}
