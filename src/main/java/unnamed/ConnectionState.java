package unnamed;

/**
 * State of a transport's connection.
 */
public enum ConnectionState {
    /**
     * Only CONNECTED leads to the handshake; every other state tears down.
     */
    DISCONNECTED, CONNECTING, CONNECTED, FAILED
}
