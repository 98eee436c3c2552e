package unnamed;

/**
 * Sent while a connection is idle so the peer knows it is still there.
 */
public final class KeepAliveMessage extends NetMessage {

    @Override
    public String toJson() {
        // Only the type key; any arrival resets the receiver's silence timer.
        return json("keep_alive");
    }
}
