package unnamed;

/**
 * Kotlin's error(): throws IllegalStateException.
 */
public final class Errors {
    private Errors() {}

    public static Void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}
