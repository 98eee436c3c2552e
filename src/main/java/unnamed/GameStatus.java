package unnamed;

/**
 * How the game stands: still running, or how it ended.
 */
public enum GameStatus {
    /**
     * Only ONGOING means the game is still running. GameScreen shows the result card for every
     * other value.
     */
    ONGOING, CHECKMATE, STALEMATE, DRAW_50_MOVES, DRAW_REPETITION, DRAW_MATERIAL, DRAW_AGREEMENT, RESIGNATION, TIMEOUT
}
