package unnamed;

import kotlin.Unit;

/**
 * Opens the chat (kind 0): shows the chat panel and marks the messages read.
 */
public final class OpenChatLambda implements Callback {
    private final GameController controller;
    private final MutableState chatOpenState;

    public OpenChatLambda(GameController controller, MutableState chatOpenState, int kind) {
        this.controller = controller;
        this.chatOpenState = chatOpenState;
    }

    @Override
    public Object invoke() {
        chatOpenState.setValue(true);
        // Runs on every open, whether or not the panel was already open.
        controller.markChatRead();
        return Unit.INSTANCE;
    }
}
