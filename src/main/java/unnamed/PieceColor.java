package unnamed;

/**
 * The two sides.
 */
public enum PieceColor {
    /**
     * Position.toFen writes WHITE in upper case and BLACK in lower case.
     */
    WHITE, BLACK
}
