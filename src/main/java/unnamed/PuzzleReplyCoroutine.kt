package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * After the controller's animation delay, finishes a puzzle move: kind 1 plays the scripted reply
 * [payload] (a Move) on [position] and unlocks the board; kind 0 rolls back to the state
 * before a wrong move ([payload], a GameState), keeping the failure shown, and unlocks. Nothing
 * happens when puzzle [puzzleId] is no longer at [step] waiting for this.
 */
class PuzzleReplyCoroutine(
    private val controller: GameController,
    private val puzzleId: Int,
    private val step: Int,
    private val position: Position,
    private val payload: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A stale or restarted puzzle is filtered out by the check below, after the wait.
        delay(controller.animationDelayMs)
        val state = controller.gameState.value as GameState
        // Drops the reply when the mode, puzzle, step or lock changed during the delay.
        if (state.mode != GameMode.PUZZLE || state.puzzle?.id != puzzleId || state.puzzleStep != step
            || !state.puzzleLocked) return
        // The rollback does not require the position to be unchanged. The reply below does.
        if (kind == 0) {
            controller.gameState.value = (payload as GameState).copy(puzzleFailed = true, puzzleLocked = false)
            return
        }
        // Compared by identity: any other Position object means the board moved on.
        if (state.position !== position) return
        val reply = payload as Move
        // The new position is appended so the position history stays in step with the board.
        val next = ChessRules.apply(position, reply)
        controller.gameState.value = state.copy(
            position = next, positions = state.positions + next, lastMove = reply,
            selectedSquare = null, targets = emptyList(), puzzleLocked = false,
        )
    }
}
