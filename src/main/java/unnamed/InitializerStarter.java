/*
 * Consumer bound to one executor service. Each BackgroundInitializer it accepts is passed together
 * with that executor to MultiBackgroundInitializer.b.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.function.Consumer;

import org.apache.commons.lang3.concurrent.BackgroundInitializer;
import org.apache.commons.lang3.concurrent.MultiBackgroundInitializer;

public final class InitializerStarter implements Consumer {
    public final ExecutorService executor;

    public InitializerStarter(ExecutorService executorService) {
        this.executor = executorService;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        MultiBackgroundInitializer.b(this.executor, (BackgroundInitializer) obj);
    }
}
