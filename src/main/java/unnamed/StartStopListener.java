/*
 * Stateless shared DragCallback that forwards the start event to the listener's onStart and
 * ignores the end event.
 */
package unnamed;

public final class StartStopListener implements DragCallback {
    public static final StartStopListener INSTANCE = new StartStopListener();

    @Override
    public void onStart(StartListener listener) {
        listener.onStart();
    }

    @Override
    public void onEnd(StartListener listener) {
    }
}
