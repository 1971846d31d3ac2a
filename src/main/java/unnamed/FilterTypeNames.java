/*
 * Holds one static SparseArray, built once at class initialization, that maps key 0 to "_all".
 */
package unnamed;

import android.util.SparseArray;

public abstract class FilterTypeNames {

    public static final SparseArray names;

    static {
        SparseArray array = new SparseArray(1);
        names = array;
        array.put(0, "_all");
    }
}
