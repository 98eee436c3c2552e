package unnamed;

/**
 * A transport between two players' devices that carries {@link NetMessage}s.
 */
public interface Connector {

    /** Waits for one peer to connect; returns at once, the state tells how it goes. */
    void host();

    /** Connects to a hosting peer; returns at once, the state tells how it goes. */
    void connect(String target);

    /** Sends the message if connected; otherwise it is dropped. */
    void send(NetMessage message);

    /** Hands each received message to listener (on a background thread); invoking the result unsubscribes. */
    Callback subscribe(ObjectFunction listener);

    /**
     * The click handlers choose between TransportType.LAN and BLUETOOTH.
     */
    TransportType type();

    /** Ends the connection or the wait for one; the state becomes DISCONNECTED. */
    void close();

    /** The {@link ConnectionState}: CONNECTING, then CONNECTED, then DISCONNECTED or FAILED. */
    StateCell state();
}
