/*
 * An IORunnable tied to one UncheckedFilterOutputStream. Running it passes that stream to
 * UncheckedFilterOutputStream.a and does nothing else.
 */
package unnamed;

import org.apache.commons.io.function.IORunnable;
import org.apache.commons.io.output.UncheckedFilterOutputStream;

public final class OutputStreamCloser implements IORunnable {
    public final UncheckedFilterOutputStream stream;

    public OutputStreamCloser(UncheckedFilterOutputStream uncheckedFilterOutputStream) {
        this.stream = uncheckedFilterOutputStream;
    }

    @Override // org.apache.commons.io.function.IORunnable
    public final void run() {
        UncheckedFilterOutputStream.a(this.stream);
    }
}
