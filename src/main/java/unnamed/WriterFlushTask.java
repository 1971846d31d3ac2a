/*
 * IO runnable that, when run, calls the static method n of UncheckedFilterWriter with the writer
 * given at construction.
 */
package unnamed;

import org.apache.commons.io.function.IORunnable;
import org.apache.commons.io.output.UncheckedFilterWriter;

public final class WriterFlushTask implements IORunnable {
    public final UncheckedFilterWriter writer;

    public WriterFlushTask(UncheckedFilterWriter uncheckedFilterWriter) {
        this.writer = uncheckedFilterWriter;
    }

    @Override
    public final void run() {
        UncheckedFilterWriter.n(this.writer);
    }
}
