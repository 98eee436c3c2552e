// Stands in for Compose foundation's press handling of a text field: PressGestureScope's
// tryAwaitRelease, and the two launches that record a press at an offset and clear it on release.
package unnamed

/** A press gesture; invoking it waits for the release and tells whether it was released (not cancelled). */
abstract class SuspendableStep {
    abstract suspend operator fun invoke(): Boolean
}

/** Records the press at the packed offset in the state. */
class StateUpdateCoroutine(private val state: MutableState, private val offset: Long, private val source: ModifierHost, private val kind: Int) {
    suspend operator fun invoke() {
        // Emits nothing to source, unlike Compose, which sends a press interaction to it.
        state.setValue(offset)
    }
}

/** Clears the recorded press once the gesture ended, released or not. */
class ResultNotifierCoroutine(private val state: MutableState, private val released: Boolean, private val source: ModifierHost) {
    suspend operator fun invoke() {
        state.setValue(null)
    }
}
