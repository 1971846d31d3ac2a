/*
 * Builds a ContentValues holding one string column, for example a single-field update.
 */
package unnamed;

import android.content.ContentValues;

public final class ContentValuesUtils {
    public static ContentValues of(String key, String value) {
        ContentValues values = new ContentValues();
        values.put(key, value);
        return values;
    }
}
