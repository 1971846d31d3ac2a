/*
 * A Consumer that forwards each Diff it receives to DiffResult.a, together with the same left and
 * right ToStringBuilders every time.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.commons.lang3.builder.Diff;
import org.apache.commons.lang3.builder.DiffResult;
import org.apache.commons.lang3.builder.ToStringBuilder;

public final class DiffAppender implements Consumer {
    public final ToStringBuilder leftBuilder;
    public final ToStringBuilder rightBuilder;

    public DiffAppender(ToStringBuilder toStringBuilder, ToStringBuilder toStringBuilder2) {
        this.leftBuilder = toStringBuilder;
        this.rightBuilder = toStringBuilder2;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // A non-Diff element throws a ClassCastException here.
        DiffResult.a(this.leftBuilder, this.rightBuilder, (Diff) obj);
    }
}
