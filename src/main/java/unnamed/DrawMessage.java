package unnamed;

/**
 * A draw offer (accept null) or the answer to one (true accepts, false declines).
 */
public final class DrawMessage extends NetMessage {
    /**
     * Boxed so that null can mark an offer rather than an answer.
     */
    public final Boolean accept;
    public final String sessionId;

    public DrawMessage(Boolean accept, String sessionId) {
        this.accept = accept;
        this.sessionId = sessionId;
    }

    @Override
    public String toJson() {
        return json("draw", "accept", accept, "sessionId", sessionId);
    }
}
