package unnamed;

/**
 * The AI game kept in row 1 of table saved_game: position, the player's colour, difficulty name,
 * time control and both clocks (-1 when the game had no clock).
 */
public final class SavedGame {
    public final String fen;
    public final boolean myColorWhite;
    public final String difficulty;
    public final int initialSeconds;
    public final int incrementSeconds;
    /**
     * Remaining milliseconds per side, or -1 without a clock.
     */
    public final long whiteMs;
    public final long blackMs;

    public SavedGame(String fen, boolean myColorWhite, String difficulty, int initialSeconds,
                     int incrementSeconds, long whiteMs, long blackMs) {
        // Stored as passed. The difficulty is kept by name.
        this.fen = fen;
        this.myColorWhite = myColorWhite;
        this.difficulty = difficulty;
        this.initialSeconds = initialSeconds;
        this.incrementSeconds = incrementSeconds;
        this.whiteMs = whiteMs;
        this.blackMs = blackMs;
    }
}
