package unnamed;

/**
 * Kotlin's require(false) { message }: throws IllegalArgumentException.
 */
public final class Preconditions {
    private Preconditions() {}

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
