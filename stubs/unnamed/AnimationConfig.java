// Stands in for androidx.compose.foundation.gestures.DefaultFlingBehavior: its decay, a friction
// per second (a Number; otherwise a default one).
package unnamed;

public final class AnimationConfig extends Awaiter {
    public final Object decaySpec;

    public AnimationConfig(Object decaySpec) {
        this.decaySpec = decaySpec;
    }
}
