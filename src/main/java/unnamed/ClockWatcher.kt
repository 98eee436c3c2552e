package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Copies the clock's times into the game state's `clocks` and ends the game on time, once, when
 * a side reaches zero. Launched in the controller's scope.
 */
class ClockWatcher(
    private val clk: GameClock,
    private val controller: GameController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Local to this run, so each launch reports a timeout at most once.
        var timedOut = false
        clk.remaining.flow.collect { value ->
            val times = value as ClockTimes?
            controller.gameState.value = (controller.gameState.value as GameState).copy(clocks = times)
            if (!timedOut && times != null && (times.whiteMs <= 0L || times.blackMs <= 0L)) {
                timedOut = true
                // When both sides are at zero, white is the one reported.
                controller.handleTimeout(if (times.whiteMs <= 0L) PieceColor.WHITE else PieceColor.BLACK, true)
            }
        }
    }
}
