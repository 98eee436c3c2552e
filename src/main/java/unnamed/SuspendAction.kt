package unnamed

import kotlin.coroutines.Continuation

/**
 * A flow collector: takes each value with the continuation to resume. Declared in Kotlin so that
 * Kotlin sees a plain two-argument function, not a suspend one.
 */
interface SuspendAction {
    /**
     * Return COROUTINE_SUSPENDED when suspending; any other value is the result at once.
     */
    fun invoke(value: Any?, continuation: Continuation<Any?>): Any?
}
