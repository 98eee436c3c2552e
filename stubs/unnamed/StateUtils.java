// Stands in for androidx.compose.runtime.rememberUpdatedState.
package unnamed;

public final class StateUtils {
    private StateUtils() {}

    public static ValueState rememberUpdated(Object value, UiComposer composer) {
        SnapshotState state = (SnapshotState) Effects.remember(composer, () -> new SnapshotState(value));
        state.setValue(value);
        return state;
    }
}
