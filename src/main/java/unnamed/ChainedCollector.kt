/*
 * Applies the transform action to an item and passes the result on to a collector, as a
 * three-argument suspend block. invoke creates a new instance for each item, with the collector in
 * source and the item in value, and starts it. invokeSuspend then runs two steps, tracked by
 * label: 1 after the transform returns and 2 after the collector returns. The collector is kept in
 * upstream while the transform may suspend.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ChainedCollector(
    val transform: SuspendBiAction,
    completion: Continuation<Any?>?
) : SuspendBlock(3, completion), ComposableFunction3 {

    var upstream: SuspendAction? = null
    var label = 0
    var source: SuspendAction? = null
    var value: Any? = null

    override fun invoke(
        collector: Any?,
        item: Any?,
        completion: Any?
    ): Any? {
        val chained = ChainedCollector(transform, completion as Continuation<Any?>)
        chained.source = collector as SuspendAction
        chained.value = item
        return chained.invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var collector = source
        val v = value
        var outcome = result
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultUtils.throwOnFailure(outcome)
                // The collector survives in upstream, which is where case 1 reads it back after
                // the transform resumes.
                source = null
                value = null
                upstream = collector
                label = 1
                outcome = transform.invoke(v, this)
                if (outcome == suspended) {
                    return suspended
                }
            }
            1 -> {
                collector = upstream
                ResultUtils.throwOnFailure(outcome)
            }
            2 -> {
                ResultUtils.throwOnFailure(outcome)
                return Unit
            }
            else -> {
                error("call to 'resume' before 'invoke' with coroutine")
            }
        }
        // Emit the transformed value to the collector.
        source = null
        value = null
        upstream = null
        label = 2
        // collector is non-null here only because case 0 and case 1 both take it from a stored
        // field; a null source or upstream would throw.
        if (collector!!.invoke(outcome, this) == suspended) {
            return suspended
        }
        return Unit
    }
}
