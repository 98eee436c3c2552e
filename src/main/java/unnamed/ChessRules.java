/*
 * Generates and applies chess moves on a 64-square array indexed rank*8+file, where white pawns
 * move toward higher indexes. pseudoMoves scans the side to move's pieces and sends each to a
 * per-piece generator that appends to one shared list. legalMoves then applies every candidate to
 * a copy of the board and drops those that leave the mover's king attacked. attacked looks outward
 * from the target square. apply never changes its input: it returns a new Position with updated
 * castling rights, en passant square and clocks.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Move generation and move application for {@link Position}.
 */
final class ChessRules {
    private ChessRules() {}

    /**
     * Each pair is {file delta, rank delta}. A queen uses both ROOK and BISHOP.
     */
    private static final int[][] KNIGHT = {{1, 2}, {2, 1}, {2, -1}, {1, -2}, {-1, -2}, {-2, -1}, {-2, 1}, {-1, 2}};
    private static final int[][] KING = {{1, 0}, {1, 1}, {0, 1}, {-1, 1}, {-1, 0}, {-1, -1}, {0, -1}, {1, -1}};
    private static final int[][] ROOK = {{1, 0}, {0, 1}, {-1, 0}, {0, -1}};
    private static final int[][] BISHOP = {{1, 1}, {-1, 1}, {-1, -1}, {1, -1}};
    private static final PieceType[] PROMOTIONS = {PieceType.QUEEN, PieceType.ROOK, PieceType.BISHOP, PieceType.KNIGHT};

    static PieceColor other(PieceColor color) {
        return color == PieceColor.WHITE ? PieceColor.BLACK : PieceColor.WHITE;
    }

    /** The piece at file f, rank r, or null when empty or off the board. */
    private static Piece at(Piece[] sq, int f, int r) {
        // The file test is needed because a bad file would still index a real square: f=8, r=0
        // would read index 8, on the next rank.
        return f < 0 || f > 7 || r < 0 || r > 7 ? null : sq[r * 8 + f];
    }

    /**
     * Pass null for b to test one type. A null piece, including an off-board one from at, never
     * matches.
     */
    private static boolean is(Piece p, PieceColor color, PieceType a, PieceType b) {
        return p != null && p.color == color && (p.type == a || p.type == b);
    }

    /** True when a piece of colour by attacks the square. */
    static boolean attacked(Piece[] sq, int square, PieceColor by) {
        int f = square % 8, r = square / 8;
        // An attacking pawn sits one rank behind the square from its own side. For example, square
        // 20 (file 4, rank 2) is attacked by a white pawn on 11 or 13.
        int back = by == PieceColor.WHITE ? -1 : 1;
        if (is(at(sq, f - 1, r + back), by, PieceType.PAWN, null) || is(at(sq, f + 1, r + back), by, PieceType.PAWN, null)) return true;
        for (int[] d : KNIGHT) if (is(at(sq, f + d[0], r + d[1]), by, PieceType.KNIGHT, null)) return true;
        for (int[] d : KING) if (is(at(sq, f + d[0], r + d[1]), by, PieceType.KING, null)) return true;
        // A queen is caught by either ray, because each ray also matches QUEEN.
        return ray(sq, f, r, ROOK, by, PieceType.ROOK) || ray(sq, f, r, BISHOP, by, PieceType.BISHOP);
    }

    /**
     * Only the first piece met in each direction counts; any piece blocks everything behind it.
     */
    private static boolean ray(Piece[] sq, int f, int r, int[][] dirs, PieceColor by, PieceType slider) {
        for (int[] d : dirs) {
            for (int x = f + d[0], y = r + d[1]; x >= 0 && x < 8 && y >= 0 && y < 8; x += d[0], y += d[1]) {
                Piece p = sq[y * 8 + x];
                if (p == null) continue;
                if (is(p, by, slider, PieceType.QUEEN)) return true;
                break;
            }
        }
        return false;
    }

    static boolean inCheck(Position pos, PieceColor color) {
        int king = pos.kingSquare(color);
        // A negative king square is never treated as in check.
        return king >= 0 && attacked(pos.squares, king, other(color));
    }

    /** Moves that obey the piece rules but may leave the own king in check; only from one square when from >= 0. */
    static ArrayList<Move> pseudoMoves(Position pos, int from) {
        ArrayList<Move> out = new ArrayList<>();
        Piece[] sq = pos.squares;
        PieceColor us = pos.sideToMove;
        // A negative from scans all 64 squares; otherwise only the square from is scanned.
        for (int s = from < 0 ? 0 : from; s < (from < 0 ? 64 : from + 1); s++) {
            Piece p = sq[s];
            if (p == null || p.color != us) continue;
            switch (p.type) {
                case PAWN: pawnMoves(pos, s, out); break;
                case KNIGHT: steps(sq, s, KNIGHT, out); break;
                case KING: steps(sq, s, KING, out); castling(pos, s, out); break;
                // Bishops, rooks and queens fall here; a queen takes both ray sets.
                default:
                    if (p.type != PieceType.BISHOP) slides(sq, s, ROOK, out);
                    if (p.type != PieceType.ROOK) slides(sq, s, BISHOP, out);
            }
        }
        return out;
    }

    private static void add(Piece[] sq, int from, int f, int r, ArrayList<Move> out) {
        if (f < 0 || f > 7 || r < 0 || r > 7) return;
        Piece target = sq[r * 8 + f];
        // Empty squares and enemy pieces become moves; squares with our own pieces are skipped.
        if (target == null || target.color != sq[from].color) out.add(new Move(from, r * 8 + f, null, false));
    }

    private static void steps(Piece[] sq, int s, int[][] dirs, ArrayList<Move> out) {
        for (int[] d : dirs) add(sq, s, s % 8 + d[0], s / 8 + d[1], out);
    }

    private static void slides(Piece[] sq, int s, int[][] dirs, ArrayList<Move> out) {
        for (int[] d : dirs) {
            for (int x = s % 8 + d[0], y = s / 8 + d[1]; x >= 0 && x < 8 && y >= 0 && y < 8; x += d[0], y += d[1]) {
                add(sq, s, x, y, out);
                // The occupied square is added first, so a capture of the blocker is kept before
                // the ray stops.
                if (sq[y * 8 + x] != null) break;
            }
        }
    }

    private static void pawnMoves(Position pos, int s, ArrayList<Move> out) {
        Piece[] sq = pos.squares;
        PieceColor us = sq[s].color;
        int dir = us == PieceColor.WHITE ? 8 : -8;
        int f = s % 8, r = s / 8;
        int one = s + dir;
        if (sq[one] == null) {
            pawnTo(s, one, out);
            // The double step needs rank 1 for white or 6 for black, and both squares empty; the
            // enclosing test already checked the first.
            if ((r == 1 && dir > 0 || r == 6 && dir < 0) && sq[one + dir] == null) out.add(new Move(s, one + dir, null, false));
        }
        for (int df = -1; df <= 1; df += 2) {
            // This prevents wrapping: file 0 with df=-1 would land on file 7 of the previous rank.
            if (f + df < 0 || f + df > 7) continue;
            int to = one + df;
            // An enemy piece gives a capture; otherwise an empty en passant square gives an en
            // passant move.
            if (sq[to] != null && sq[to].color != us) pawnTo(s, to, out);
            else if (to == pos.enPassantSquare && sq[to] == null) out.add(new Move(s, to, null, true));
        }
    }

    private static void pawnTo(int from, int to, ArrayList<Move> out) {
        // Below 8 is rank 0 and above 55 is rank 7; each such move is added four times, once per
        // promotion piece.
        if (to < 8 || to > 55) {
            for (PieceType t : PROMOTIONS) out.add(new Move(from, to, t, false));
        } else {
            out.add(new Move(from, to, null, false));
        }
    }

    private static void castling(Position pos, int s, ArrayList<Move> out) {
        Piece[] sq = pos.squares;
        PieceColor us = pos.sideToMove;
        boolean white = us == PieceColor.WHITE;
        int home = white ? 4 : 60;
        // Castling needs the king on its home square (4 or 60) and not in check.
        if (s != home || attacked(sq, s, other(us))) return;
        Piece rook = new Piece(PieceType.ROOK, us);
        // Kingside needs the right, our rook three squares right, two empty squares between, and
        // neither attacked. Queenside needs three empty squares, but only the two the king crosses
        // must be safe.
        if ((white ? pos.whiteKingSide : pos.blackKingSide) && rook.equals(sq[s + 3]) && sq[s + 1] == null
                && sq[s + 2] == null && !attacked(sq, s + 1, other(us)) && !attacked(sq, s + 2, other(us))) {
            out.add(new Move(s, s + 2, null, false));
        }
        if ((white ? pos.whiteQueenSide : pos.blackQueenSide) && rook.equals(sq[s - 4]) && sq[s - 1] == null
                && sq[s - 2] == null && sq[s - 3] == null && !attacked(sq, s - 1, other(us)) && !attacked(sq, s - 2, other(us))) {
            out.add(new Move(s, s - 2, null, false));
        }
    }

    /** The legal moves of the side to move. */
    static ArrayList<Move> legalMoves(Position pos) {
        return legalMoves(pos, -1);
    }

    /** Legal moves of the side to move; only from one square when from >= 0. */
    static ArrayList<Move> legalMoves(Position pos, int from) {
        ArrayList<Move> out = pseudoMoves(pos, from);
        // Each candidate is tried on a copied board and removed if the mover's king is then
        // attacked.
        out.removeIf(m -> inCheck(apply(pos, m), pos.sideToMove));
        return out;
    }

    /** The position after the move; the move is taken as legal. */
    static Position apply(Position pos, Move m) {
        // The array is cloned so pos stays unchanged; the Piece objects themselves are shared.
        Piece[] sq = pos.squares.clone();
        Piece piece = sq[m.from];
        boolean pawn = piece.type == PieceType.PAWN;
        boolean capture = sq[m.to] != null;
        // A pawn moving diagonally onto an empty en passant square captures the pawn beside it.
        // For example, 36 to 43 removes the pawn on 4*8+3 = 35.
        if (pawn && m.to == pos.enPassantSquare && m.from % 8 != m.to % 8 && sq[m.to] == null) {
            sq[m.from / 8 * 8 + m.to % 8] = null;
            capture = true;
        }
        // A king move of two squares is castling, and the rook lands on the midpoint. For 4 to 6
        // the rook goes from 7 to 5; for 4 to 2 it goes from 0 to 3.
        if (piece.type == PieceType.KING && Math.abs(m.to - m.from) == 2) {
            int rookFrom = m.to > m.from ? m.from + 3 : m.from - 4;
            sq[(m.from + m.to) / 2] = sq[rookFrom];
            sq[rookFrom] = null;
        }
        sq[m.to] = m.promotion != null ? new Piece(m.promotion, piece.color) : piece;
        sq[m.from] = null;
        boolean black = pos.sideToMove == PieceColor.BLACK;
        // A double push leaves the midpoint as the en passant square (12 to 28 gives 20). Pawn
        // moves and captures reset the halfmove clock, and the fullmove number rises after black
        // moves.
        return new Position(sq, other(pos.sideToMove),
                pos.whiteKingSide && keeps(m, 4, 7), pos.whiteQueenSide && keeps(m, 4, 0),
                pos.blackKingSide && keeps(m, 60, 63), pos.blackQueenSide && keeps(m, 60, 56),
                pawn && Math.abs(m.to - m.from) == 16 ? (m.from + m.to) / 2 : -1,
                pawn || capture ? 0 : pos.halfmoveClock + 1,
                pos.fullmoveNumber + (black ? 1 : 0));
    }

    /** A castling right stays while neither its king nor its rook square is left or captured on. */
    private static boolean keeps(Move m, int king, int rook) {
        // For example, any move from 4 clears both white rights, and any move landing on 63 clears
        // black's kingside right.
        return m.from != king && m.from != rook && m.to != rook;
    }
}
