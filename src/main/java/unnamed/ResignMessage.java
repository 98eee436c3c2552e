/*
 * Resignation message: serializes to JSON of type "resign", carrying only the session id.
 */
package unnamed;

/**
 * The sender resigns the game.
 */
public final class ResignMessage extends NetMessage {
    public final String sessionId;

    public ResignMessage(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public String toJson() {
        return json("resign", "sessionId", sessionId);
    }
}
