package unnamed;

/**
 * What both clocks show, and whose clock runs (null when none does).
 */
public final class ClockTimes {
    /**
     * Milliseconds left; ClockWatcher counts zero or less as out of time.
     */
    public final long whiteMs;
    public final long blackMs;
    public final PieceColor activeColor;

    public ClockTimes(long whiteMs, long blackMs, PieceColor activeColor) {
        this.whiteMs = whiteMs;
        this.blackMs = blackMs;
        this.activeColor = activeColor;
    }
}
