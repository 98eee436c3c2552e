/*
 * Turns four- or five-character UCI text into a Move, checking the length, both squares and the
 * promotion letter.
 */
package unnamed;

/**
 * Reads moves written in UCI form (e2e4, e7e8q).
 */
public final class MoveParser {
    private MoveParser() {}

    /** Throws IllegalArgumentException on text that is not a UCI move. */
    public static Move parseUci(String uci) {
        if (uci.length() != 4 && uci.length() != 5) throw new IllegalArgumentException("Bad move: " + uci);
        PieceType promotion = null;
        if (uci.length() == 5) {
            int piece = "nbrq".indexOf(uci.charAt(4));
            if (piece < 0) throw new IllegalArgumentException("Bad promotion: " + uci);
            // The letter's index (n=0 to q=3) is added to KNIGHT's ordinal, so 'q' gives QUEEN.
            promotion = PieceType.values()[PieceType.KNIGHT.ordinal() + piece];
        }
        return new Move(square(uci, 0), square(uci, 2), promotion, false);
    }

    private static int square(String uci, int at) {
        int file = uci.charAt(at) - 'a', rank = uci.charAt(at + 1) - '1';
        if (file < 0 || file > 7 || rank < 0 || rank > 7) throw new IllegalArgumentException("Bad square: " + uci);
        // Squares count rank by rank from a1 = 0: e2 is rank 1, file 4, so 1*8+4 = 12.
        return rank * 8 + file;
    }
}
