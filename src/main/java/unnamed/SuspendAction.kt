package unnamed

import kotlin.coroutines.Continuation

/**
 * A flow collector: takes each value with the continuation to resume. Declared in Kotlin: Kotlin
 * reads a Java method whose last parameter is a Continuation as a suspend function, which Kotlin
 * callers could then not call with an explicit continuation.
 */
interface SuspendAction {
    fun invoke(value: Any?, continuation: Continuation<Any?>): Any?
}
