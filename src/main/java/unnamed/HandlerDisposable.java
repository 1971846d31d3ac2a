/*
 * Disposing removes the stored callback from the host's Handler, so the callback no longer runs if
 * it is still queued.
 */
package unnamed;

public final class HandlerDisposable implements Disposable {

    public final HandlerHost host;
    public final Task2 callback;

    public HandlerDisposable(HandlerHost handler, Task2 toRemove) {
        host = handler;
        callback = toRemove;
    }

    @Override
    public final void dispose() {
        host.handler.removeCallbacks(callback);
    }
}
