// Stands in for androidx.compose.animation.core.animate(AnimationState, Animation, startTime,
// block): a plain exponential decay stepped every 16 ms with delay, until the velocity falls to
// 1 or the frame is stopped; block sees the frame after each step. Cancelling throws from delay.
package unnamed

import kotlin.math.abs
import kotlin.math.exp
import kotlinx.coroutines.delay

object AnimationRunner {
    @JvmStatic
    suspend fun run(state: AnimationFrame, animation: AnimationStep, startTimeNanos: Long, block: Function1<Any?, Any?>) {
        val friction = (animation.decaySpec as? Number)?.toFloat() ?: 4.2f
        var value = (animation.initialValue as Number).toFloat()
        var velocity = (animation.initialVelocity as Number).toFloat()
        state.runningState.setValue(true)
        while (state.runningState.getValue() == true && abs(velocity) > 1f) {
            delay(16)
            velocity *= exp(-friction * 0.016f)
            value += velocity * 0.016f
            state.velocity = velocity
            state.velocityVector = velocity
            state.valueState.setValue(value)
            block.invoke(state)
        }
        state.runningState.setValue(false)
    }
}
