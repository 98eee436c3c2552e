package unnamed;

/**
 * A one-off answer from the opponent shown to the player.
 */
public enum Notice {
    /**
     * One value per declined offer: a draw or a rematch.
     */
    DRAW_DECLINED, REMATCH_DECLINED
}
