package unnamed;

/**
 * A pawn move that waits for the player to pick the promotion piece.
 */
public final class PromotionChoice {
    public final int from;
    public final int to;

    /**
     * The pending pawn move's squares, held until a piece is picked.
     */
    public PromotionChoice(int from, int to) {
        this.from = from;
        this.to = to;
    }
}
