package unnamed;

/**
 * A rematch "offer", "accept" (newId is the new game's session id) or "decline".
 */
public final class RematchMessage extends NetMessage {
    public final String action;
    public final String sessionId;
    public final String newId;

    public RematchMessage(String action, String sessionId, String newId) {
        this.action = action;
        this.sessionId = sessionId;
        this.newId = newId;
    }

    @Override
    public String toJson() {
        // All three keys are always written, whatever the action.
        return json("rematch", "action", action, "sessionId", sessionId, "newId", newId);
    }
}
