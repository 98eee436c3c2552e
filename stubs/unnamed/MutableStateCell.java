// Stands in for androidx.compose.runtime.ProduceStateScope: the receiver of a produceState
// producer, itself a MutableState that writes through to the produced state.
package unnamed;

public final class MutableStateCell implements MutableState {
    public final MutableState state;

    public MutableStateCell(MutableState state) {
        this.state = state;
    }

    @Override
    public Object getValue() {
        return state.getValue();
    }

    @Override
    public void setValue(Object value) {
        state.setValue(value);
    }
}
