/*
 * Groups file paths under a label and keys, keeping only paths that exist on disk, and defines
 * ordering and equality for such groups. Each path is stored as an IdKey paired with an id, and
 * getPaths returns just the path strings in insertion order. Ordering uses sortKey alone, while
 * equality and hashing use both key and sortKey.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public final class EntryList implements Comparable {
    public String label;
    public String key;
    public String sortKey;
    public final ArrayList entries = new ArrayList();

    // Only paths of files that exist are added.
    public final void addPath(int id, String path) {
        // Null, empty or whitespace-only paths are dropped without touching the file system.
        if (path != null && path.trim().length() > 0) {
            try {
                if (!new File(path).exists()) {
                    return;
                }
            } catch (Exception ex) {
                // A check that throws, for example with a SecurityException, is treated like a
                // missing file.
                return;
            }
            // Duplicates are not filtered, so adding the same path twice stores two entries.
            IdKey entry = new IdKey(id, path);
            this.entries.add(entry);
        }
    }

    public final ArrayList getPaths() {
        // Sized to the entry count, since each entry gives exactly one path.
        ArrayList result = new ArrayList(this.entries.size());
        Iterator it = this.entries.iterator();
        while (it.hasNext()) {
            IdKey entry = (IdKey) it.next();
            result.add(entry.name);
        }
        return result;
    }

    @Override
    public final int compareTo(Object o) {
        EntryList other = (EntryList) o;
        // A null sortKey ranks after any non-null one, and two null sortKeys rank equal.
        if (this.sortKey == null || other.sortKey == null) {
            return this.sortKey == null ? (other.sortKey == null ? 0 : 1) : -1;
        }
        try {
            return this.sortKey.compareTo(other.sortKey);
        } catch (Exception ex) {
            return 1;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EntryList)) {
            return false;
        }
        EntryList other = (EntryList) obj;
        boolean thisEmpty = TextUtils.isEmpty(this.key);
        boolean otherEmpty = TextUtils.isEmpty(other.key);
        // When either key is empty, two distinct groups are never equal, even if all their fields
        // match.
        if (!thisEmpty && !otherEmpty) {
            return TextUtils.equals(this.key, other.key) && TextUtils.equals(this.sortKey, other.sortKey);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // With an empty key the hash comes from sortKey alone. Otherwise the two are combined,
        // e.g. key "a" and sortKey "b" give 97*31+98 = 3105.
        if (TextUtils.isEmpty(this.key)) {
            return TextUtils.isEmpty(this.sortKey) ? 0 : this.sortKey.hashCode();
        }
        int result = this.key.hashCode();
        if (!TextUtils.isEmpty(this.sortKey)) {
            result = (result * 31) + this.sortKey.hashCode();
        }
        return result;
    }
}
