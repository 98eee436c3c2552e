package unnamed;

import java.util.List;

import kotlin.Unit;

/**
 * Sets the state to the item at the index it is given.
 */
public final class IndexSelectLambda implements OneArgFunction {
    private final List<?> items;
    private final MutableState state;

    public IndexSelectLambda(List<?> items, MutableState state) {
        this.items = items;
        this.state = state;
    }

    @Override
    public Object invoke(Object index) {
        // index must be an Integer within items, or a ClassCastException or
        // IndexOutOfBoundsException is thrown.
        state.setValue(items.get((Integer) index));
        return Unit.INSTANCE;
    }
}
