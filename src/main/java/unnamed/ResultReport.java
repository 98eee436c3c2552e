package unnamed;

/**
 * A report that carries one payload (ConnectionStateJob kind 4).
 */
public final class ResultReport {
    public final Object payload;

    /**
     * The payload is held as given; it may be null.
     */
    public ResultReport(Object payload) {
        this.payload = payload;
    }
}
