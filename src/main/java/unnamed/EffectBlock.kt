package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.delay

/**
 * The game screen's effect (kind 17), keyed on the notice: a declined draw offer is shown for
 * three seconds, then cleared. Runs as a suspend block `(scope, continuation)`.
 */
class EffectBlock(
    private val controller: GameController,
    private val gameState: MutableState,
    completion: Any?,
    kind: Int,
) : TwoArgFunction {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        // The notice is read when the effect runs; any other notice ends it at once.
        val body: suspend () -> Unit = {
            if ((gameState.value as GameState).notice == Notice.DRAW_DECLINED) {
                delay(3_000)
                controller.clearTransientFlags()
            }
        }
        @Suppress("UNCHECKED_CAST")
        return body.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }
}
