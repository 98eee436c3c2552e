// Stands in for an unidentified Compose/UI update read by ConnectionStateJob kind 0: a source to
// take a snapshot of, and a state.
package unnamed;

public final class ConnectionUpdate {
    public interface Source {
        Object snapshot();
    }

    public final Source source;
    public final ReadableState state;

    public ConnectionUpdate(Source source, ReadableState state) {
        this.source = source;
        this.state = state;
    }
}
