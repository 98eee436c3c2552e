/*
 * Runs one game action on the controller when invoked and returns Unit.
 */
package unnamed;

import kotlin.Unit;

/**
 * A game screen action: kind 1 offers a draw, 2 resigns.
 */
public final class GameActionLambda implements Callback {
    private final GameController controller;
    private final int kind;

    public GameActionLambda(GameController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Any kind other than 1 resigns, not only kind 2.
        if (kind == 1) controller.offerDraw();
        else controller.resign();
        return Unit.INSTANCE;
    }
}
