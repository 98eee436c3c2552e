// Stands in for androidx.compose.animation.core.DecayAnimation.
package unnamed;

public final class AnimationStep {
    public final Object decaySpec;
    public final VectorConverter converter;
    public final Object initialValue;
    public final Object initialVelocity;

    public AnimationStep(Object decaySpec, VectorConverter converter, Object initialValue, Object initialVelocity) {
        this.decaySpec = decaySpec;
        this.converter = converter;
        this.initialValue = initialValue;
        this.initialVelocity = initialVelocity;
    }
}
