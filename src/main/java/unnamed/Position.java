package unnamed;

/**
 * A chess position: the 64 squares (index = rank * 8 + file, a1 = 0, h8 = 63), the side to move,
 * castling rights, the en passant target square and the move counters. Treated as immutable.
 */
public final class Position {
    /**
     * The initial array, White to move, all four castling rights, no en passant square.
     */
    public static final String START_FEN = "rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1";

    /**
     * The array is held, not copied; writing into it changes this position.
     */
    public final Piece[] squares;
    public final PieceColor sideToMove;
    public final boolean whiteKingSide;
    public final boolean whiteQueenSide;
    public final boolean blackKingSide;
    public final boolean blackQueenSide;
    /** The square a pawn may capture en passant onto, or -1. */
    public final int enPassantSquare;
    public final int halfmoveClock;
    public final int fullmoveNumber;

    public Position(Piece[] squares, PieceColor sideToMove, boolean whiteKingSide, boolean whiteQueenSide,
                    boolean blackKingSide, boolean blackQueenSide, int enPassantSquare,
                    int halfmoveClock, int fullmoveNumber) {
        this.squares = squares;
        this.sideToMove = sideToMove;
        this.whiteKingSide = whiteKingSide;
        this.whiteQueenSide = whiteQueenSide;
        this.blackKingSide = blackKingSide;
        this.blackQueenSide = blackQueenSide;
        this.enPassantSquare = enPassantSquare;
        this.halfmoveClock = halfmoveClock;
        this.fullmoveNumber = fullmoveNumber;
    }

    /** The square of the given side's king, or -1 when it has none. */
    public final int kingSquare(PieceColor color) {
        // Returns the lowest index holding a king of that colour.
        for (int i = 0; i < 64; i++) {
            Piece p = squares[i];
            if (p != null && p.type == PieceType.KING && p.color == color) return i;
        }
        return -1;
    }

    public final String toFen() {
        StringBuilder sb = new StringBuilder();
        // FEN lists rank 8 first, so ranks run from 7 down to 0.
        for (int rank = 7; rank >= 0; rank--) {
            int empty = 0;
            for (int file = 0; file < 8; file++) {
                Piece p = squares[rank * 8 + file];
                if (p == null) {
                    empty++;
                    continue;
                }
                // A run of empty squares is written as its count before the next piece, so "3p4"
                // means three empty squares, a black pawn, then four empty.
                if (empty > 0) sb.append(empty);
                empty = 0;
                char c = "pnbrqk".charAt(p.type.ordinal());
                sb.append(p.color == PieceColor.WHITE ? Character.toUpperCase(c) : c);
            }
            // Flushes a run that reaches the h-file; a fully empty rank gives "8".
            if (empty > 0) sb.append(empty);
            // No slash after the last rank, which is rank 1.
            if (rank > 0) sb.append('/');
        }
        sb.append(sideToMove == PieceColor.WHITE ? " w " : " b ");
        String castling = (whiteKingSide ? "K" : "") + (whiteQueenSide ? "Q" : "")
                + (blackKingSide ? "k" : "") + (blackQueenSide ? "q" : "");
        // Without any castling rights FEN needs "-", not an empty field.
        sb.append(castling.isEmpty() ? "-" : castling);
        sb.append(' ').append(enPassantSquare < 0 ? "-" : squareName(enPassantSquare));
        sb.append(' ').append(halfmoveClock).append(' ').append(fullmoveNumber);
        return sb.toString();
    }

    /** Algebraic name of a square, e.g. 12 is e2. */
    public static String squareName(int square) {
        // Valid for 0 to 63 only. For example, 20 gives file 'a' + 4 = e and rank '1' + 2 = 3, so
        // e3.
        return "" + (char) ('a' + square % 8) + (char) ('1' + square / 8);
    }
}
