/*
 * Holds one insertion-ordered set, created empty with each instance.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class SetHolder {
    public final LinkedHashSet items = new LinkedHashSet();
}
