/*
 * Callback contract that receives one Event per handleEvent call.
 */
package unnamed;

public interface EventHandler {
    void handleEvent(Event event);
}
