package unnamed;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * The chess board: eight rows of eight square buttons showing the pieces as chess symbols,
 * rank 8 on top unless flipped. The selected square, move targets, the last move and a king in
 * check are tinted; a tap on a square hands its index to onSquareClick while interactive.
 */
public final class BoardView {
    /**
     * White pawn to king, then black; the index is the PieceType ordinal plus 6 for black, so
     * PieceType must keep PAWN..KING order. Example: black knight = 1 + 6 = 7, "♞".
     */
    private static final String SYMBOLS = "♙♘♗♖♕♔♟♞♝♜♛♚";
    private static final long LIGHT = 0xFFEEEED2L, DARK = 0xFF769656L, SELECTED = 0xFFF6F669L, TARGET = 0xFFBACA44L,
            LAST = 0xFFCDD26AL, CHECK = 0xFFE06060L;

    private BoardView() {}

    public static String symbol(Piece piece) {
        // "" for an empty square.
        return piece == null ? "" : String.valueOf(SYMBOLS.charAt(piece.type.ordinal() + (piece.color == PieceColor.BLACK ? 6 : 0)));
    }

    public static void board(Position position, Integer selected, List<?> targets, Integer checkSquare, boolean flipped, OneArgFunction onSquareClick,
            Object modifier, Move lastMove, Object colors, boolean interactive, UiComposer composer, int changed, int defaults) {
        Set<Integer> targetSquares = new HashSet<>();
        // targets must hold Move objects; only their to-squares are used.
        for (Object move : targets) targetSquares.add(((Move) move).to);
        Layouts.column(Sizing.fillWidth, Arrangements.top, ScreenContent.of(c -> {
            for (int row = 0; row < 8; row++) {
                // Unflipped, row 0 is rank index 7, so white sits at the bottom; flipped, the
                // files also run h to a.
                int rank = flipped ? row : 7 - row;
                Layouts.row(Sizing.fillWidth, Arrangements.start, UiConstants.centerVertically, ScreenContent.of(rc -> {
                    for (int column = 0; column < 8; column++) {
                        int file = flipped ? 7 - column : column;
                        // square = rank * 8 + file, so a1 = 0 and h8 = 63; e4 = 3 * 8 + 4 = 28.
                        int square = rank * 8 + file;
                        // Priority: check, then selected, then targets, then the last move, then
                        // the plain colour.
                        long shade = Objects.equals(checkSquare, square) ? CHECK : Objects.equals(selected, square) ? SELECTED
                                : targetSquares.contains(square) ? TARGET : lastMove != null && (lastMove.from == square || lastMove.to == square) ? LAST
                                : (rank + file) % 2 == 0 ? DARK : LIGHT;
                        String piece = symbol(position.squares[square]);
                        // Non-interactive squares get no click handler and are disabled.
                        Buttons.filledButton(interactive ? () -> onSquareClick.invoke(square) : null, Backgrounds.background(RowScopeHelpers.weighted(), shade, null),
                                interactive, ScreenContent.of(sc -> TextLabel.show(piece, null, sc, 0)), rc, 0, 0);
                    }
                }), c);
            }
        }), composer);
    }
}
