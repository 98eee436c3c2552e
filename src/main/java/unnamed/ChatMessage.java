package unnamed;

/**
 * A chat line: text and an optional attachment, either may be null.
 */
public final class ChatMessage extends NetMessage {
    public final String sessionId;
    public final String text;
    public final String attachment;

    public ChatMessage(String sessionId, String text, String attachment) {
        this.sessionId = sessionId;
        this.text = text;
        this.attachment = attachment;
    }

    @Override
    public String toJson() {
        // The type tag and field names make up the message sent, so they must match what the
        // receiving side reads.
        return json("chat", "sessionId", sessionId, "text", text, "attachment", attachment);
    }
}
