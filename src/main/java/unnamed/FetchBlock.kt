package unnamed

import kotlin.coroutines.Continuation

/**
 * The fetch of CacheCleanupJob kind 1, run by withContext with the scope and a continuation.
 * Nothing in the app starts kind 1, so what it would fetch is unknown; it yields no value.
 */
class FetchBlock(
    val key: String,
    val size: Int,
    val arg: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    val kind: Int,
) : SuspendBiAction {
    /**
     * Ignores both arguments and always returns null, so kind 1 produces no value.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? = null
}
