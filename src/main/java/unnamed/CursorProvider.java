/*
 * Single-method source of a Cursor for a given content Uri.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;

public interface CursorProvider {
   Cursor query(Uri uri);
}
