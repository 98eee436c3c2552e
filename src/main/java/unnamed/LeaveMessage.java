/*
 * Serialises a leave notice as a JSON object of type "leave" carrying the sender's session id.
 */
package unnamed;

/**
 * The sender leaves the game.
 */
public final class LeaveMessage extends NetMessage {
    public final String sessionId;

    public LeaveMessage(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public String toJson() {
        return json("leave", "sessionId", sessionId);
    }
}
