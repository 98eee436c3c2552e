package unnamed;

import java.util.List;

/**
 * The captured pieces of both sides and the material difference, as the game screen shows them.
 */
public final class MaterialBalance {
    /** Black pieces taken off the board (white's captures). */
    public final List<PieceType> capturedBlack;
    /** White pieces taken off the board (black's captures). */
    public final List<PieceType> capturedWhite;
    /** White's material minus black's, in pawns. */
    public final int whiteAdvantage;

    /**
     * The lists are kept as given. whiteAdvantage is positive when white leads: white up a knight
     * gives 3.
     */
    public MaterialBalance(List<PieceType> capturedBlack, List<PieceType> capturedWhite, int whiteAdvantage) {
        this.capturedBlack = capturedBlack;
        this.capturedWhite = capturedWhite;
        this.whiteAdvantage = whiteAdvantage;
    }
}
