/*
 * IORunnable that keeps one UncheckedFilterInputStream and, when run, passes it to the static
 * UncheckedFilterInputStream.c.
 */
package unnamed;

import org.apache.commons.io.function.IORunnable;
import org.apache.commons.io.input.UncheckedFilterInputStream;

public final class InputStreamCloser implements IORunnable {
    public final UncheckedFilterInputStream stream;

    public InputStreamCloser(UncheckedFilterInputStream uncheckedFilterInputStream) {
        this.stream = uncheckedFilterInputStream;
    }

    @Override
    public final void run() {
        UncheckedFilterInputStream.c(this.stream);
    }
}
