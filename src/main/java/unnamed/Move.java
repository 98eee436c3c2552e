/*
 * Holds a move as square indices 0 to 63 and renders it as UCI text; equality compares all four
 * fields.
 */
package unnamed;

/**
 * A move from one square to another, with the piece a pawn promotes to.
 */
public final class Move {
    public final int from;
    public final int to;
    public final PieceType promotion;
    public final boolean isEnPassant;

    public Move(int from, int to, PieceType promotion, boolean isEnPassant) {
        this.from = from;
        this.to = to;
        this.promotion = promotion;
        this.isEnPassant = isEnPassant;
    }

    /** UCI text such as e2e4 or e7e8q. */
    public final String toUci() {
        String text = Position.squareName(from) + Position.squareName(to);
        if (promotion == null) return text;
        // KNIGHT through QUEEN are consecutive ordinals mapped onto "nbrq", so a rook promotion
        // gives offset 3 - 1 = 2, which is 'r'.
        return text + "nbrq".charAt(promotion.ordinal() - PieceType.KNIGHT.ordinal());
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Move)) return false;
        Move that = (Move) o;
        return from == that.from && to == that.to && promotion == that.promotion && isEnPassant == that.isEnPassant;
    }

    @Override
    public final int hashCode() { return (from * 64 + to) * 8 + (promotion == null ? 0 : promotion.ordinal() + 1); }
}
