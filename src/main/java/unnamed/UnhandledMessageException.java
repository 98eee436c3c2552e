package unnamed;

/**
 * A message of a kind that the receiver has no handling for.
 */
public final class UnhandledMessageException extends RuntimeException {
    public UnhandledMessageException() {
        super("unhandled message");
    }
}
