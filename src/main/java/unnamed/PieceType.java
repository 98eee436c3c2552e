package unnamed;

/**
 * Kinds of chess pieces.
 */
public enum PieceType {
    /**
     * Keep this order: Position.toFen maps each ordinal to a letter of "pnbrqk".
     */
    PAWN, KNIGHT, BISHOP, ROOK, QUEEN, KING
}
