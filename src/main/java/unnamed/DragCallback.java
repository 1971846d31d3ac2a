/*
 * A two-method callback, given a DragTarget at the start and the end of a drag.
 */
package unnamed;

public interface DragCallback {
    void onEnd(DragTarget target);

    void onStart(DragTarget target);
}
