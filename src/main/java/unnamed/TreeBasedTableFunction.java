/*
 * Guava function that passes a Map input to a static TreeBasedTable helper and returns its result.
 */
package unnamed;

import com.google.common.base.Function;
import com.google.common.collect.TreeBasedTable;

import java.util.Map;

public final class TreeBasedTableFunction implements Function {
    @Override
    public final Object apply(Object value) {
        return TreeBasedTable.a((Map) value);
    }
}
