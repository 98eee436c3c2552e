// Stands in for androidx.compose.runtime.collectAsState on a StateCell: the state follows the
// cell's flow, so each new value schedules a pass.
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class FlowStates {
    private FlowStates() {}

    @SuppressWarnings("unchecked")
    public static MutableState collect(StateCell cell, UiComposer composer) {
        SnapshotState state = (SnapshotState) Effects.remember(composer, () -> new SnapshotState(cell.getValue()));
        Function2<Object, Object, Object> block = (scope, continuation) ->
                cell.getFlow().collect((value, next) -> {
                    state.setValue(value);
                    return Unit.INSTANCE;
                }, (Continuation<Object>) continuation);
        Effects.launched(composer, block, cell);
        return state;
    }
}
