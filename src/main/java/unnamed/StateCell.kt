package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** A kotlinx MutableStateFlow under the names the files use. */
class StateCell(initial: Any?) {
    val flow = MutableStateFlow(initial)

    var value: Any?
        get() = flow.value
        set(value) {
            // MutableStateFlow emits nothing when the new value equals the current one.
            flow.value = value
        }

    /** The flow's setter body; [expected] is not compared. */
    fun updateState(expected: Any?, value: Any?) {
        // Always overwrites, even when the current value differs from expected.
        flow.value = value
    }
}
