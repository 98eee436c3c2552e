package unnamed;

/**
 * A failed step of a runCatching-style block: the box that stands in place of the value (Kotlin's
 * Result.Failure).
 */
public final class Failure {
    /**
     * What the failed step threw, kept exactly as given to the constructor.
     */
    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }
}
