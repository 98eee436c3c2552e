/*
 * Adapts GameController.selectSquare into a one-argument function, so the board can hand a tapped
 * square's index to the controller.
 */
package unnamed;

import kotlin.Unit;

/**
 * The reference controller::selectSquare, taking the square index.
 */
public final class BoardClickRef implements FunctionHandle, OneArgFunction {
    private final GameController controller;

    public BoardClickRef(GameController controller) {
        this.controller = controller;
    }

    @Override
    public Object invoke(Object square) {
        // The argument must be an Integer, else the cast fails.
        controller.selectSquare((Integer) square);
        return Unit.INSTANCE;
    }
}
