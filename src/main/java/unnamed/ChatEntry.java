package unnamed;

/**
 * One chat line: its text, an optional attachment, who wrote it and when.
 */
public final class ChatEntry {
    /**
     * Immutable; mine marks lines this player wrote.
     */
    public final String text;
    public final String attachment;
    public final boolean mine;
    public final long timeMs;

    public ChatEntry(String text, String attachment, boolean mine, long timeMs) {
        this.text = text;
        this.attachment = attachment;
        this.mine = mine;
        this.timeMs = timeMs;
    }
}
