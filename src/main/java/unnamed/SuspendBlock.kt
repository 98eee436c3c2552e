package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Base of the hand-written suspend lambdas: [invokeSuspend] gets the raw result (a failure as the
 * box that [ResultUtils.throwOnFailure] understands) and the completion is resumed with what it
 * returns, unless it suspended.
 */
abstract class SuspendBlock(val arity: Int, val completion: Continuation<Any?>?) : Continuation<Any?> {

    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    /** Makes the instance that runs for [completion]; the lambdas that are started override it. */
    open fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> =
        throw UnsupportedOperationException("create(Continuation, Any?) has not been overridden")

    abstract fun invokeSuspend(result: Any?): Any?

    override fun resumeWith(result: Result<Any?>) {
        // A failure comes in boxed, so invokeSuspend sees the same form that throwOnFailure
        // unwraps.
        val raw = result.exceptionOrNull()?.let { ResultUtils.failure(it) } ?: result.getOrNull()
        val outcome = try {
            val value = invokeSuspend(raw)
            // A suspended block resumes its completion later itself, so nothing is passed on now.
            if (value === COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (e: Throwable) {
            // A throw inside invokeSuspend goes to the completion as a failure instead of out of
            // resumeWith.
            Result.failure(e)
        }
        // Reached only with a completion; a block made without one throws here.
        completion!!.resumeWith(outcome)
    }
}
