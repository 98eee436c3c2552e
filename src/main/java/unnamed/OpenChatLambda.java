package unnamed;

import kotlin.Unit;

/**
 * Opens the chat (kind 0): shows the chat panel and marks the messages read.
 */
public final class OpenChatLambda implements Callback {
    private final GameController controller;
    private final MutableState dialogState;

    public OpenChatLambda(GameController controller, MutableState dialogState, int kind) {
        this.controller = controller;
        this.dialogState = dialogState;
    }

    @Override
    public Object invoke() {
        dialogState.setValue(true);
        controller.markChatRead();
        return Unit.INSTANCE;
    }
}
