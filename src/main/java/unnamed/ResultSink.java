package unnamed;

/**
 * Takes the payload of a {@link ResultReport} (ConnectionStateJob kind 4).
 */
public interface ResultSink {
    /**
     * Receives the payload exactly as the report carried it.
     */
    void accept(Object payload);
}
