package unnamed;

import kotlin.Unit;

/**
 * Picks the player's colour for the AI game: kind 1 white, 2 black, 3 random (null).
 */
public final class ColorChoiceLambda implements Callback {
    private final int kind;
    private final MutableState state;

    public ColorChoiceLambda(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object invoke() {
        // Any kind other than 1 or 2 stores null, the random choice.
        state.setValue(kind == 1 ? PieceColor.WHITE : kind == 2 ? PieceColor.BLACK : null);
        return Unit.INSTANCE;
    }
}
