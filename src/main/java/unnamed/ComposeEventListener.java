/*
 * Listener with one callback, onEvent, that is handed an Event.
 */
package unnamed;

public interface ComposeEventListener extends Listener {
    void onEvent(Event event);
}
