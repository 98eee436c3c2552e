package unnamed;

/**
 * The flag of one colour fell (white true for White).
 */
public final class FlagMessage extends NetMessage {
    public final String sessionId;
    public final boolean white;

    public FlagMessage(String sessionId, boolean white) {
        this.sessionId = sessionId;
        this.white = white;
    }

    @Override
    public String toJson() {
        // Written with type "flag" and the two fields that GameSupport.parseMessage reads back.
        return json("flag", "sessionId", sessionId, "white", white);
    }
}
