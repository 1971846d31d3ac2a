/*
 * A Supplier chosen by kind: 0 returns BrokenWriter.e(), and any other value returns a new empty
 * ArrayList on each call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.function.Supplier;

import org.apache.commons.io.output.BrokenWriter;

public final class WriterOrListSupplier implements Supplier {
    public final int kind;

    public WriterOrListSupplier(int i) {
    this.kind = i;
}

    @Override
    public final Object get() {
    switch (this.kind) {
        case 0:
            return BrokenWriter.e();
        default:
            return new ArrayList();
    }
}
}
