package unnamed

import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope

/**
 * При |startValue| > 1 прогоняет анимацию затухания и возвращает значение, накопленное
 * в [MultiLambda] (kind 3); при отмене берёт скорость из состояния анимации.
 */
class FlingCoroutine(
    private val startValue: Float,
    private val config: AnimationConfig,
    private val animationScope: AnimationScope,
) {
    suspend operator fun invoke(parallelScope: CoroutineScope): Float {
        // Values with magnitude at most 1, including NaN, are returned unchanged and no animatable
        // is created.
        if (!(abs(startValue) > 1.0f)) {
            return startValue
        }
        // Ref cells let MultiLambda write the result and step value from inside the animation
        // callback.
        val floatRef = Ref.FloatRef()
        floatRef.element = startValue
        val stepValue = Ref.FloatRef()
        val animatable = AnimatableFactory.create(startValue, 28)
        // Only CancellationException is handled below. Any other exception from the run propagates
        // to the caller.
        try {
            val current = animatable.valueState.getValue()
            val velocity = animatable.velocityVector
            val converter = VectorConverters.floatConverter
            // The decay starts from the animatable's current value and velocity, read just above.
            AnimationRunner.run(animatable, AnimationStep(config.decaySpec, converter, current, velocity), Long.MIN_VALUE, MultiLambda(stepValue, animationScope, floatRef, config, 3))
        } catch (e: CancellationException) {
            // On cancellation the result is the current velocity converted back to Float, not the
            // accumulated value.
            floatRef.element = (animatable.converter.fromVector.invoke(animatable.velocityVector) as Number).toFloat()
        }
        // Without cancellation this is whatever MultiLambda kind 3 wrote into floatRef, starting
        // from startValue.
        return floatRef.element
    }
}
