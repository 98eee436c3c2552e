/*
 * Handles one press in a fixed order. It launches a state update for the timestamp value, suspends
 * on source, and then launches a notifier with the Boolean result. Both jobs run in scope, so
 * invoke does not wait for them.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Запускает обработку позиции [TimestampValue], дожидается результата [SuspendableStep]
 * и запускает обработку этого результата.
 */
class PressHandlerCoroutine(
    private val scope: CoroutineScope,
    private val state: MutableState,
    private val repository: ModifierHost,
) {
    suspend operator fun invoke(source: SuspendableStep, timestamp: TimestampValue) {
        val timestampValue = timestamp.value
        scope.launch {
            StateUpdateCoroutine(state, timestampValue, repository, 4)()
        }
        val booleanValue = source()
        scope.launch {
            ResultNotifierCoroutine(state, booleanValue, repository)()
        }
    }
}
