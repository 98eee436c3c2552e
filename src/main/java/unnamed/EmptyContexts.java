package unnamed;

/**
 * Holds the empty coroutine context.
 */
public final class EmptyContexts {
    public static final EmptyContext EMPTY = new EmptyContext();

    private EmptyContexts() {}
}
