package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Hands a peer list to its collector, launched on the main dispatcher by the peer sweep.
 */
class PeerListNotifier(
    private val collector: PeerListListener,
    private val peers: List<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Runs on the main dispatcher, as PeerListListener requires; the list is passed as it is.
        collector.collect(peers)
    }
}
