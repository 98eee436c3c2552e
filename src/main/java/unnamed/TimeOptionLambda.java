/*
 * Writes its time control into the given state when called; the kind argument is not kept.
 */
package unnamed;

import kotlin.Unit;

/**
 * Picks a time control (kind 0).
 */
public final class TimeOptionLambda implements Callback {
    private final TimeControl option;
    private final ValueState state;

    public TimeOptionLambda(TimeControl option, ValueState state, int kind) {
        this.option = option;
        this.state = state;
    }

    @Override
    public Object invoke() {
        state.setValue(option);
        return Unit.INSTANCE;
    }
}
