// Stands in for androidx.compose.animation.core.AnimationState and AnimationScope: the value and
// velocity of a running animation, whether it runs, and how to stop it.
package unnamed;

public final class AnimationFrame {
    public final MutableCell valueState;
    public Object velocity;
    public Object velocityVector;
    public final VectorConverter converter;
    public final MutableCell runningState = new SnapshotState(false);
    public Callback onStop;

    public AnimationFrame(Object value, Object velocity, VectorConverter converter) {
        this.valueState = new SnapshotState(value);
        this.velocity = velocity;
        this.velocityVector = velocity;
        this.converter = converter;
        this.onStop = () -> {
            runningState.setValue(false);
            return null;
        };
    }
}
