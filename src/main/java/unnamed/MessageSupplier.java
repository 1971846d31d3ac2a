/*
 * Holds a message and its arguments and passes both to Validate.b only when get() is called. The
 * result is returned unchanged.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.commons.lang3.Validate;

public final class MessageSupplier implements Supplier {
    public final String message;
    public final Object[] args;

    public MessageSupplier(String str, Object[] objArr) {
        this.message = str;
        this.args = objArr;
    }

    @Override
    public final Object get() {
        return Validate.b(this.message, this.args);
    }
}
