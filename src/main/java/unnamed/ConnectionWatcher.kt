package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Follows the transport's connection state and runs ConnectionStateJob kind 2 (handshake on
 * CONNECTED, teardown otherwise) for each state; started keeps the handshake to once per
 * connection.
 */
class ConnectionWatcher(
    private val sink: Connector,
    private val controller: GameController,
    private val started: Ref.BooleanRef,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val job = ConnectionStateJob(controller, started, sink, 2)
        // Each state is handled before the next is collected; if the job suspends, collection
        // waits until it resumes.
        sink.state().flow.collect { state ->
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> job.invoke(state, continuation) }
        }
    }
}
