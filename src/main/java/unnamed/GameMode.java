package unnamed;

/**
 * Who the player plays against.
 */
public enum GameMode {
    /**
     * VS_PLAYER_NETWORK alone makes the game screen leave the session on exit and offer rematches.
     */
    VS_AI, VS_PLAYER_LOCAL, VS_PLAYER_NETWORK, PUZZLE
}
