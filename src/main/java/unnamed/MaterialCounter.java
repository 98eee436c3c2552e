package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Piece values and captured pieces for the material strip next to the board.
 */
public final class MaterialCounter {
    private MaterialCounter() {}

    /** The order captured pieces are shown in. */
    public static final List<PieceType> PIECE_ORDER = Arrays.asList(
            PieceType.QUEEN, PieceType.ROOK, PieceType.BISHOP, PieceType.KNIGHT, PieceType.PAWN);

    /** Pieces of one side at the start, by PieceType ordinal. */
    private static final int[] START_COUNTS = {8, 2, 2, 2, 1, 1};

    /** Pawn 1, knight and bishop 3, rook 5, queen 9, king 0. */
    public static int pieceValue(PieceType type) {
        // Indexed by ordinal, so PieceType must keep the order pawn, knight, bishop, rook, queen,
        // king.
        return new int[] {1, 3, 3, 5, 9, 0}[type.ordinal()];
    }

    /** The pieces missing from one side's start set, in PIECE_ORDER; counts are by PieceType ordinal. */
    public static List<PieceType> toCaptured(int[] counts) {
        List<PieceType> captured = new ArrayList<>();
        for (PieceType type : PIECE_ORDER) {
            // One entry per missing piece: 6 pawns left adds two PAWN entries. A count above the
            // start, as after a promotion, adds none.
            for (int i = counts[type.ordinal()]; i < START_COUNTS[type.ordinal()]; i++) captured.add(type);
        }
        return captured;
    }
}
