package unnamed;

/**
 * What ConnectionStateJob kind 3 tells when a connection ends: begin() at once, then the item
 * action after a short pause.
 */
public interface ConnectionHandle {
    void begin();

    void execute(ItemListAction action);
}
