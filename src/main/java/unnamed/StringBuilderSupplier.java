/*
 * A Supplier that returns a new, empty StringBuilder with initial capacity 1024 on each call.
 */
package unnamed;

import java.util.function.Supplier;

import org.jsoup.internal.StringUtil;

public final class StringBuilderSupplier implements Supplier {
    @Override
    public final Object get() {
        String[] stringArr = StringUtil.a;
        return new StringBuilder(1024);
    }
}
