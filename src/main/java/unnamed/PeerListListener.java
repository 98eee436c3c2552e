package unnamed;

import java.util.List;

/**
 * Told the nearby players whenever the list changes; called on the main thread.
 */
public interface PeerListListener {
    /**
     * An empty list means no players are known.
     */
    void collect(List<?> peers);
}
