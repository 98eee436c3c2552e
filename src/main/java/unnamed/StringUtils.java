package unnamed;

import java.io.Closeable;
import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin helpers that the files call through one grab-bag class.
 */
public final class StringUtils {
    private StringUtils() {}

    // The controller's scope (viewModelScope).
    public static kotlinx.coroutines.CoroutineScope scopeOf(BaseViewModel viewModel) {
        return viewModel.viewModelScope;
    }

    /** MutableStateFlow(value). */
    public static StateCell stateOf(Object value) {
        return new StateCell(value);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Closes after a failure, keeping the first error. */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    // Chess rules (ChessRules does the work).

    /** The legal moves of the side to move. */
    public static ArrayList<ResultPayload> legalMoves(Position position) {
        return ChessRules.legalMoves(position, -1);
    }

    /** The legal moves of the piece on the square; one move per piece for a promotion. */
    public static ArrayList<ResultPayload> legalMovesFrom(Position position, int square) {
        return ChessRules.legalMoves(position, square);
    }

    /** The position after a legal move. */
    public static Position applyMove(Position position, ResultPayload move) {
        return ChessRules.apply(position, move);
    }

    public static boolean isInCheck(Position position, PieceColor color) {
        return ChessRules.inCheck(position, color);
    }

    // kotlinx flow internals

    /**
     * kotlinx's withContextUndispatched: runs block with value at once, under a continuation that
     * reports context as its own and resumes the caller's. Thread-local elements are not set.
     */
    @SuppressWarnings("unchecked")
    public static Object runInContext(CoroutineContext context, Object value, Object elements, SuspendBiAction block, Continuation continuation) {
        Continuation<Object> inContext = new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return context;
            }

            @Override
            public void resumeWith(Object result) {
                continuation.resumeWith(result);
            }
        };
        return block.invoke(value, inContext);
    }
}
