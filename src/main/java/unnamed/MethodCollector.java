/*
 * Consumer for a stream or forEach over Method objects. Each accepted method is passed, together
 * with the fixed parameter types and the same TreeMap instance, to a static MethodUtils helper.
 * The map is therefore shared by every call.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.TreeMap;
import java.util.function.Consumer;

import org.apache.commons.lang3.reflect.MethodUtils;

public final class MethodCollector implements Consumer {
    public final Class[] params;
    public final TreeMap allSigs;

    public MethodCollector(Class[] clsArr, TreeMap treeMap) {
        this.params = clsArr;
        this.allSigs = treeMap;
    }

    @Override
    public final void accept(Object obj) {
        TreeMap allSigs = this.allSigs;
        Method method = (Method) obj;
        MethodUtils.g(this.params, allSigs, method);
    }
}
