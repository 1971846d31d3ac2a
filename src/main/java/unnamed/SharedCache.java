/*
 * Holds one static HashMap, created empty and shared by all code that reaches this class.
 */
package unnamed;

import java.util.HashMap;

public abstract class SharedCache {
    public static final HashMap cache = new HashMap(0);
}
