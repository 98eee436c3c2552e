package unnamed;

import kotlin.Unit;

/**
 * A listener that writes each value it gets into a state (kind 5: the nearby Bluetooth peers).
 */
public final class StateSetter implements ObjectFunction {
    private final MutableState state;

    public StateSetter(int kind, MutableState state) {
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        // Each value replaces the last one; the kind argument is not stored.
        state.setValue(value);
        return Unit.INSTANCE;
    }
}
