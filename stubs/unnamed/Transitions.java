// Stands in for androidx.compose.animation's fadeIn/fadeOut and the values that build
// expandVertically/shrinkVertically (TransitionData, ChangeSize, the size lambdas and
// the visibility thresholds). They are kept as given and never run.
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class Transitions {
    private Transitions() {}

    public static EnterAnim fadeIn(Object spec, int defaults) {
        return new EnterAnim(spec);
    }

    public static ExitAnim fadeOut(Object spec, int defaults) {
        return new ExitAnim(spec);
    }
}

final class TransitionData {
    TransitionData(Object fade, Object slide, SizeChange changeSize, Object scale, Object extra, int defaults) {
    }
}

final class SizeChange {
    SizeChange(FullAlignment alignment, SizeLambda size, SpringSpecValue spec, boolean clip) {
    }
}

final class SizeLambda {
    SizeLambda(int arity, int kind) {
    }
}

final class AnimationThresholds {
    static final Map<Object, Object> thresholds = Collections.emptyMap();

    private AnimationThresholds() {}
}

/** AnimatedContent's transition spec `{ fadeIn() togetherWith fadeOut() }`; no transform is made. */
final class ValueLambda implements ValueProvider {
    ValueLambda(int arity, byte kind) {
    }

    @Override
    public Object invoke(Object scope) {
        return null;
    }
}
