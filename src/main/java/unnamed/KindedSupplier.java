/*
 * Supplier that chooses its product by kind. Kind 0 passes the stored value as a Throwable to
 * BrokenWriter.c. Any other kind uses the value as a delimiter and returns a new
 * StringUtil.StringJoiner built with it.
 */
package unnamed;

import java.io.Serializable;
import java.util.function.Supplier;

import org.apache.commons.io.output.BrokenWriter;
import org.jsoup.internal.StringUtil;

public final class KindedSupplier implements Supplier {
    public final int kind;
    public final Serializable value;

    public KindedSupplier(Serializable serializable, int kind) {
        this.kind = kind;
        this.value = serializable;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        int kind = this.kind;
        Serializable v = this.value;
        switch (kind) {
            case 0:
                return BrokenWriter.c((Throwable) v);
            default:
                // A value that is not a String throws ClassCastException here.
                String delimiter = (String) v;
                String[] strArr = StringUtil.a;
                return new StringUtil.StringJoiner(delimiter);
        }
    }
}
