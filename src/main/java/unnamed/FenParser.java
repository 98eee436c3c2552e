/*
 * Parses a FEN string into a Position. It splits the text on whitespace and fills 64 squares from
 * the board field, where index rank*8+file puts a1 at 0 and h8 at 63. It then reads the side to
 * move, the castling letters, the en passant square and the two move counters, and defaults any of
 * the last four fields that are absent. A malformed board, side or square throws
 * IllegalArgumentException. A counter that is not a number throws NumberFormatException, which is
 * a subclass of it.
 */
package unnamed;

/**
 * Reads a position from Forsyth-Edwards Notation.
 */
public final class FenParser {
    private FenParser() {}

    /** Throws IllegalArgumentException on text that is not a FEN position. */
    public static Position parse(String fen) {
        String[] fields = fen.trim().split("\\s+");
        if (fields.length < 2) throw new IllegalArgumentException("Bad FEN: " + fen);
        String[] ranks = fields[0].split("/");
        if (ranks.length != 8) throw new IllegalArgumentException("Bad FEN: " + fen);
        Piece[] squares = new Piece[64];
        for (int r = 0; r < 8; r++) {
            int file = 0;
            for (char c : ranks[r].toCharArray()) {
                if (c >= '1' && c <= '8') {
                    file += c - '0';
                    continue;
                }
                // The index is used as a PieceType ordinal, so the enum's order must follow p, n,
                // b, r, q, k.
                int type = "pnbrqk".indexOf(Character.toLowerCase(c));
                // file > 7 catches a piece placed after a rank is already full. Digits that
                // overrun a rank, as in "4P4" (4, then 5, then 9), are caught by the file != 8
                // check after the loop.
                if (type < 0 || file > 7) throw new IllegalArgumentException("Bad FEN: " + fen);
                // FEN lists rank 8 first, so r is flipped: "e8" is r=0, file 4, giving index
                // (7-0)*8+4 = 60.
                squares[(7 - r) * 8 + file++] = new Piece(PieceType.values()[type],
                        Character.isUpperCase(c) ? PieceColor.WHITE : PieceColor.BLACK);
            }
            if (file != 8) throw new IllegalArgumentException("Bad FEN: " + fen);
        }
        PieceColor side;
        if (fields[1].equals("w")) side = PieceColor.WHITE;
        else if (fields[1].equals("b")) side = PieceColor.BLACK;
        else throw new IllegalArgumentException("Bad FEN: " + fen);
        String castling = fields.length > 2 ? fields[2] : "-";
        int ep = -1;
        if (fields.length > 3 && !fields[3].equals("-")) {
            String s = fields[3];
            if (s.length() != 2 || s.charAt(0) < 'a' || s.charAt(0) > 'h' || s.charAt(1) < '1' || s.charAt(1) > '8') {
                throw new IllegalArgumentException("Bad FEN: " + fen);
            }
            // Same a1 = 0 indexing as the board: "e3" gives (3-1)*8 + 4 = 20.
            ep = (s.charAt(1) - '1') * 8 + (s.charAt(0) - 'a');
        }
        int halfmove = fields.length > 4 ? Integer.parseInt(fields[4]) : 0;
        int fullmove = fields.length > 5 ? Integer.parseInt(fields[5]) : 1;
        // Rights come from letter presence, so the letters may come in any order, "-" clears all
        // four, and unknown letters are ignored.
        return new Position(squares, side, castling.contains("K"), castling.contains("Q"),
                castling.contains("k"), castling.contains("q"), ep, halfmove, fullmove);
    }
}
