/*
 * Composes the draw button's text from the game state held in gameState.
 */
package unnamed;

import com.example.chessapp.R;

import kotlin.Unit;

/**
 * The draw button's label (kind 1): "Offer draw", or "Draw offered" once offered.
 */
public final class ButtonContentLambda implements ComposableFunction3 {
    private final MutableState gameState;

    public ButtonContentLambda(int kind, MutableState gameState) {
        this.gameState = gameState;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        UiComposer c = (UiComposer) composer;
        // drawOffered is read on every composition, so the label follows the state as it changes.
        int text = ScreenParts.stateOf(gameState).drawOffered ? R.string.draw_offered : R.string.offer_draw;
        TextLabel.show(ComposeUtils.stringResource(text, c), null, c, 0);
        return Unit.INSTANCE;
    }
}
