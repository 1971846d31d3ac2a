/*
 * Consumer that runs checkAndNotify on each FileAlterationObserver passed to it.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.commons.io.monitor.FileAlterationObserver;

public final class ObserverNotifier implements Consumer {
    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        ((FileAlterationObserver) obj).checkAndNotify();
    }
}
