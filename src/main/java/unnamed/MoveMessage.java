package unnamed;

/**
 * A move in UCI text with the mover's remaining clock time after it and the ply number (1 for
 * the first move of the game).
 */
public final class MoveMessage extends NetMessage {
    public final String uci;
    public final long clockMs;
    public final String sessionId;
    public final int ply;

    public MoveMessage(String uci, long clockMs, String sessionId, int ply) {
        this.uci = uci;
        this.clockMs = clockMs;
        this.sessionId = sessionId;
        this.ply = ply;
    }

    @Override
    public String toJson() {
        // clockMs and ply go out as JSON numbers; a null uci or sessionId drops its key.
        return json("move", "uci", uci, "clockMs", clockMs, "sessionId", sessionId, "ply", ply);
    }
}
