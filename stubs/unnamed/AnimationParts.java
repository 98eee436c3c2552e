// Stands in for Compose animation and foundation internals that MultiLambda kinds 4, 6 and 7 read:
// InfiniteTransition's frame state (AnimationGroup, TransitionEntry, MutableVector),
// ScrollScope.scrollBy as a handler, the near-zero test of scroll settling, and a saved-state
// restorer with its lifecycle event. Plain values; nothing animates.
package unnamed;

import android.os.Bundle;

import java.util.List;


public final class AnimationParts {
    private AnimationParts() {}
}

final class ObjectList {
    Object[] content = new Object[0];
    int size;
}

final class AnimationGroup {
    long startTime = Long.MIN_VALUE;
    final ObjectList entries = new ObjectList();
    final MutableState runningState = new SnapshotState(false);
}

/** A target-based animation: at its target at once. */
final class TargetAnimation {
    final Object targetValue;

    TargetAnimation(Object targetValue) {
        this.targetValue = targetValue;
    }

    Object valueAt(long playTimeNanos) {
        return targetValue;
    }

    boolean isFinishedAt(long playTimeNanos) {
        return true;
    }
}

final class TransitionEntry {
    boolean needsRestart;
    boolean finished;
    long startOffset;
    final TargetAnimation animation;
    final MutableState valueState;
    final TransitionParent parent;

    TransitionEntry(TargetAnimation animation, MutableState valueState, TransitionParent parent) {
        this.animation = animation;
        this.valueState = valueState;
        this.parent = parent;
    }
}

final class TransitionParent {
    final MutableState refreshState = new SnapshotState(false);
}

interface ScrollHandler {
    float scrollBy(WindowState scope, float delta);
}

final class WindowState {
}

final class FloatUtils {
    private FloatUtils() {}

    static boolean isNearZero(float value) {
        return Math.abs(value) < 0.5f;
    }
}

enum LifecycleEvent {
    ON_CREATE,
    ON_RESUME
}

final class OwnerEntry {
}

interface StateRestorer {
    void restore(OwnerEntry owner, Bundle state, LifecycleEvent event, List<?> keys);
}
