/*
 * Value object pairing a piece type with a colour. Equality and hashing use only those two fields,
 * so two separate instances of a white knight compare equal.
 */
package unnamed;

/**
 * A piece of one colour standing on a square.
 */
public final class Piece {
    public final PieceType type;
    public final PieceColor color;

    public Piece(PieceType type, PieceColor color) {
        this.type = type;
        this.color = color;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Piece)) return false;
        Piece that = (Piece) o;
        return type == that.type && color == that.color;
    }

    @Override
    public final int hashCode() { return type.hashCode() * 31 + color.hashCode(); }
}
