// Stands in for Compose foundation's text field scrolling internals (FriendRowLambda's default
// kind): TextFieldScrollerPosition, Orientation, rememberScrollableState's delta lambdas, the
// scrollable state and Modifier.scrollable, which adds nothing here.
package unnamed;

public final class ScrollParts {
    private ScrollParts() {}
}

enum DragAxis {
    Vertical,
    Horizontal
}

final class SwitchState {
    final LiveState orientation;
    Float progress = 0f;

    SwitchState(DragAxis axis) {
        orientation = new SnapshotState(axis);
    }
}

/** The scroller's delta lambda: consumes the whole delta. */
final class ExpandLambda implements ValueProvider {
    final SwitchState state;

    ExpandLambda(int arity, SwitchState state) {
        this.state = state;
    }

    @Override
    public Object invoke(Object delta) {
        return delta;
    }
}

/** Calls the latest delta lambda held in the state. */
final class ClosureLambda implements ObjectFunction {
    final ValueState latest;

    ClosureLambda(int arity, ValueState latest) {
        this.latest = latest;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object delta) {
        return ((kotlin.jvm.functions.Function1<Object, Object>) latest.getValue()).invoke(delta);
    }
}

class DragState {
}

final class StateHolder extends DragState {
    final ClosureLambda onDelta;

    StateHolder(ClosureLambda onDelta) {
        this.onDelta = onDelta;
    }
}

final class SwipeAction {
    SwipeAction(DragState state, SwitchState position) {
    }
}

final class SwipeableLayouts {
    private SwipeableLayouts() {}

    /**
     * Unlike Compose's scrollable, no drag is delivered here: the axis, enabled and reverse
     * arguments are ignored.
     */
    static Modifier swipeable(SwipeAction action, DragAxis axis, boolean enabled, boolean reverse, ModifierHost source) {
        return EmptyModifier.INSTANCE;
    }
}
