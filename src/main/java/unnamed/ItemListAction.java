package unnamed;

/**
 * An action on an {@link ItemList} (ConnectionStateJob kind 3 runs kind 4 after a connection ends).
 */
public final class ItemListAction {
    public final ItemList items;
    /**
     * Which action to run; the known kinds are in the class comment.
     */
    public final int kind;

    public ItemListAction(ItemList items, int kind) {
        this.items = items;
        this.kind = kind;
    }
}
