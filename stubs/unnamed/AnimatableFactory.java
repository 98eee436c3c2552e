// Stands in for androidx.compose.animation.core.AnimationState(initialValue = 0f,
// initialVelocity); the mask tells the defaulted parameters.
package unnamed;

public final class AnimatableFactory {
    private AnimatableFactory() {}

    public static AnimationFrame create(float initialVelocity, int mask) {
        return new AnimationFrame(0f, initialVelocity, VectorConverters.floatConverter);
    }
}
